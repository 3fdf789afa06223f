/*
 * Declares the BLE contract: continuation-taking methods for connecting, pairing, unpairing and
 * sending commands, plus synchronous device lookup, a connected check and a connection-state
 * stream. The nested defaults helper fills in omitted trailing arguments from a bitmask before
 * calling the real method on the given repository.
 */
package com.samsung.android.ePaper.data.repository.ble;

import android.bluetooth.BluetoothDevice;

import com.samsung.android.ePaper.data.ble.BleCommand;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.S0_2;

/**
 * 파일명: BleRepository
 * 역할: BLE 연결, 해제, 명령 전송을 담당하는 데이터 레이어 인터페이스.
 */
public interface BleRepository {
    public BluetoothDevice getDevice(String macAddress);
    public S0_2 observeConnectionState();
    public boolean isConnected();
    public Object connectDevice(BluetoothDevice device, Continuation $completion);
    public void disconnect();
    public Object sendDataBLE(BleCommand command, int timeoutMs, Continuation $completion);
    public Object pairDevice(String macAddress, Continuation $completion);
    public Object unpairDevice(String macAddress, Continuation $completion);
    public Object connectBluetooth(String deviceId, boolean isSSL, Continuation $completion);

    abstract class BleRepositoryDefaults {
        public static Object connectBluetooth(BleRepository repository, String deviceId, boolean isSSL, Continuation continuation, int mask, Object marker) {
            // A non-null marker is rejected with UnsupportedOperationException, so callers must
            // pass null to reach the repository.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: connectBluetooth");
            } else {
                // Only bit 2, the second argument, is checked. Mask 2 turns any passed isSSL into
                // false, while mask 0 keeps the caller's value; deviceId is always used as given.
                if ((mask & 2) != 0) {
                    isSSL = false;
                }

                return repository.connectBluetooth(deviceId, isSSL, continuation);
            }
        }

        public static Object sendDataBLE(BleRepository repository, BleCommand command, int timeoutMs, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendDataBLE");
            } else {
                // Mask 2 replaces timeoutMs with 20000, so a call with mask 2 and timeoutMs 0
                // sends with a 20000 timeout. Mask 0 keeps the passed value.
                if ((mask & 2) != 0) {
                    timeoutMs = 20000;
                }

                return repository.sendDataBLE(command, timeoutMs, continuation);
            }
        }
    }
}
