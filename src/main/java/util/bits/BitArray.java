package util.bits;

import java.util.Arrays;

/**
 * This class implements a vector of bits.
 */
public final class BitArray implements Cloneable {

  /**
   * Bit i lives in word i / 32 at position i % 32, lowest bit first. Only the first size bits
   * count; the rest of the last word is spare.
   */
  public int size;
  public int[] bits;

  public BitArray() {
    this.size = 0;
    this.bits = new int[1];
  }

  public BitArray(int[] bits, int size) {
    this.bits = bits;
    this.size = size;
  }

  /**
   * Appends the bit to the end of the string. Increases array capacity if necessary.
   */
  public final void appendBit(boolean bit) {
    // The capacity check comes first so that bits[size / 32] exists before it is written.
    ensureCapacity(size + 1);
    if (bit) {
      // For example, at size 37 this sets bit 5 of word 1.
      bits[size / 32] |= 1 << (size & 0x1F);
    }
    ++size;
  }

  /**
   * Appends all bits of the given array to the end of the string.
   */
  public final void appendBitArray(BitArray a) {
    int otherSize = a.size;
    // Grows the array once here, so each appendBit below finds room already there.
    ensureCapacity(size + otherSize);
    for (int i = 0; i < otherSize; i++) {
      appendBit(a.getBit(i));
    }
  }

  /**
   * Appends the lowest {@code numBits} bits of {@code value}, most significant first.
   *
   * @param value {@code int} containing bits to append
   * @param numBits bits from value to append
   */
  public final void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(size + numBits);
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      // Walks from bit numBits-1 down to bit 0. For example, value 6 with numBits 3 appends 1, 1,
      // 0.
      appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  public final void ensureCapacity(int size) {
    if (size > bits.length << 5) {
      // Rounds up to whole words, so 33 bits need 2 ints. The array never shrinks.
      int[] newBits = new int[(size + 31) / 32];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }

  /**
   * @param i bit to get
   *
   * @return true iff bit i is set
   */
  public final boolean getBit(int i) {
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;

    // Compares the whole word arrays, so equal sizes with different array lengths compare unequal.
    return size == other.size && Arrays.equals(bits, other.bits);
  }

  @Override
  public final int hashCode() {
    int hash = size;
    hash = 31 * hash + Arrays.hashCode(bits);
    return hash;
  }

  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder(size + (size / 8) + 1);
    for (int i = 0; i < size; i++) {
      // A space opens every group of 8 bits, including one before the first bit.
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }

  public final int getSizeInBytes() {
    // Rounds up, so 9 bits need 2 bytes.
    return (size + 7) / 8;
  }

  @Override
  public final Object clone() {
    return new BitArray(bits.clone(), size);
  }
}
