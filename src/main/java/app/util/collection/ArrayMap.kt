/*
 * Keeps a map in two parallel arrays instead of hashed buckets: hashes holds each key's hash in
 * the order binary search needs, and array holds that key at slot 2i and its value at 2i+1.
 * Lookups find a hash by binary search, then scan neighbours with the same hash for an equal key,
 * with null keys filed under hash 0. put either overwrites a found value or shifts later entries
 * right and inserts, growing both arrays together.
 */
package app.util.collection

import java.util.ConcurrentModificationException

class ArrayMap<K, V>
@JvmOverloads
constructor(
  capacity: Int = 0,
) {
  private var hashes: IntArray
  private var array: Array<Any?>
  private var size: Int

  init {
    if (capacity == 0) {
      hashes = ContainerHelpers.EMPTY_INTS
      array = ContainerHelpers.EMPTY_OBJECTS
    } else {
      hashes = IntArray(capacity)
      array = arrayOfNulls(capacity shl 1)
    }
    size = 0
  }

  fun isEmpty(): Boolean = size <= 0

  fun containsKey(key: K): Boolean = indexOfKey(key) >= 0

  operator fun get(
    key: K,
  ): V? {
    val d = indexOfKey(key)
    return if (d >= 0) array[(d shl 1) + 1] as? V else null
  }

  fun keyAt(index: Int): K = array[index shl 1] as K

  fun valueAt(index: Int): V = array[(index shl 1) + 1] as V

  fun put(
    key: K,
    value: V,
  ): V? {
    val n = size
    val hash: Int
    val e =
      if (key == null) {
        hash = 0
        indexOfNull()
      } else {
        hash = key.hashCode()
        indexOf(key, hash)
      }
    if (e >= 0) {
      val i1 = (e shl 1) + 1
      val oldVal = array[i1] as V?
      array[i1] = value
      return oldVal
    }
    // A miss comes back as the bitwise complement of the insertion point, so inv() recovers it;
    // for example, -3 gives index 2.
    val i = e.inv()
    if (n >= hashes.size) {
      // Growth steps: below 4 entries the size becomes 4, from 4 to 7 it becomes 8, and from 8 up
      // it grows by half, so 8 becomes 12.
      val size = if (n >= 8) n + (n shr 1) else if (n >= 4) 8 else 4
      hashes = hashes.copyOf(size)
      array = array.copyOf(size shl 1)
      if (n != this.size) throw ConcurrentModificationException()
    }
    if (i < n) {
      hashes.copyInto(hashes, i + 1, i, n)
      array.copyInto(array, (i + 1) shl 1, i shl 1, size shl 1)
    }
    // If size no longer equals n, the map changed during this call, so it throws rather than write
    // into a shifted layout.
    if (n == size && i < hashes.size) {
      hashes[i] = hash
      array[i shl 1] = key
      array[(i shl 1) + 1] = value
      size++
      return null
    }
    throw ConcurrentModificationException()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    try {
      when (other) {
        is ArrayMap<*, *> -> {
          if (this.size != other.size) return false
          @Suppress("UNCHECKED_CAST")
          other as ArrayMap<K, V>
          for (i in 0 until size) {
            val key = this.keyAt(i)
            val mine = this.valueAt(i)
            val theirs = other[key]
            if (mine == null) {
              // A null value matches only if the other map really holds the key, since get returns
              // null both for null values and for absent keys.
              if (theirs != null || !other.containsKey(key)) return false
            } else if (mine != theirs) {
              return false
            }
          }
        }

        is Map<*, *> -> {
          if (this.size != other.size) return false
          other as Map<K, V>
          for (i in 0 until size) {
            val key = keyAt(i)
            val mine = valueAt(i)
            val theirs = other[key]
            if (mine == null) {
              if (theirs != null || !other.containsKey(key)) return false
            } else if (mine != theirs) {
              return false
            }
          }
        }

        else -> return false
      }
    } catch (e: NullPointerException) {
      // Keys that fail with null or with the other map's types make the maps unequal instead of
      // throwing.
      return false
    } catch (e: ClassCastException) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    val hashes = hashes
    val array = array
    var v = 1
    for (i in 0 until size) {
      // Each entry adds key hash xor value hash, with null values counting as 0, so the total does
      // not depend on entry order.
      val value = array[v].hashCode()
      val `val` = hashes[i]
      val hash = `val` xor value
      result += hash
      v += 2
    }
    return result
  }

  override fun toString(): String {
    if (isEmpty()) return "{}"
    val buffer = StringBuilder(size * 28)
    buffer.append('{')
    for (i in 0 until size) {
      if (i > 0) buffer.append(", ")
      val key = keyAt(i)
      // Printing the map itself here would recurse without end, so self references are written as
      // a marker.
      if (key !== this) buffer.append(key) else buffer.append("(this Map)")
      buffer.append('=')
      val value = valueAt(i)
      if (value !== this) buffer.append(value) else buffer.append("(this Map)")
    }
    buffer.append('}')
    return buffer.toString()
  }

  protected fun indexOf(
    key: Any,
    hash: Int,
  ): Int {
    val n = size
    if (n == 0) {
      return -1
    }
    var index = ContainerHelpers.binarySearch(hashes, n, hash)
    if (index < 0) {
      return index
    }
    if (key == array[index shl 1]) {
      return index
    }
    var end = index + 1
    while (end < n && hashes[end] == hash) {
      if (key == array[end shl 1]) return end
      end++
    }
    index--
    while (index >= 0 && hashes[index] == hash) {
      if (key == array[index shl 1]) return index
      index--
    }
    // Returns the complement of the slot just past the run of equal hashes, so a new key whose
    // hash collides goes at the end of its run.
    return end.inv()
  }

  fun indexOfKey(key: Any?): Int = if (key == null) indexOfNull() else indexOf(key, key.hashCode())

  protected fun indexOfNull(): Int {
    val n = size
    if (n == 0) {
      return -1
    }
    var index = ContainerHelpers.binarySearch(hashes, n, 0)
    if (index < 0) {
      return index
    }
    if (null == array[index shl 1]) {
      return index
    }
    var end = index + 1
    while (end < n && hashes[end] == 0) {
      if (null == array[end shl 1]) return end
      end++
    }
    index--
    while (index >= 0 && hashes[index] == 0) {
      if (null == array[index shl 1]) return index
      index--
    }
    return end.inv()
  }
}
