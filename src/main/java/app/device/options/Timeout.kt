/*
 * Selectable timeouts from 30 to 300 seconds in 30-second steps; sec holds each value in seconds.
 */
package app.device.options

enum class Timeout(val sec: Int) {
    TimeOut30(30),
    TimeOut60(60),
    TimeOut90(90),
    TimeOut120(120),
    TimeOut150(150),
    TimeOut180(180),
    TimeOut210(210),
    TimeOut240(240),
    TimeOut270(270),
    TimeOut300(300);
}
