/*
 * Holds a message with one optional int field, numbered 1, and reads and writes it in a tagged
 * binary form. The parsing constructor, reached through PARSER, loops over tags, stores field 1
 * and sets bit 1 of bitField0_, and passes other tags to OooOOOo with a writer whose buffer
 * becomes unknownFields. Builder collects a value, merges other records field by field, and builds
 * a Record whose presence bit mirrors its own. OooO0OO computes and caches the serialized size,
 * and OooO0O0 writes field 1, then extensions, then unknown fields.
 */
package app.proto;

import java.io.IOException;

public final class Record extends o0O0000o.OooO0oo_2.OooO0OO_2<Record> {

  /**
   * Each call parses a fresh Record; if parsing fails, the thrown OooOO0_2 carries the partly read
   * record in OooO00o.
   */
  public static final o0O0000o.OooO0O0_2 PARSER =
      new o0O0000o.OooO0O0_2() {
    @Override
    public final Object OooO00o(
        o0O0000o.OooO0Oo_2 input,
        o0O0000o.OooO0o_2 extensionRegistry) throws o0O0000o.OooOO0_2 {
      return new Record(input, extensionRegistry);
    }
  };

  /**
   * mergeFrom compares against this instance by identity and skips it.
   */
  public static final Record DEFAULT_INSTANCE = new Record(0);

  /**
   * -1 means not yet checked, 0 means the check failed, 1 means it passed.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; once set it is never cleared, so value and bitField0_ must not
   * change after the first OooO0OO call.
   */
  public int memoizedSize = -1;
  public final o0O0000o.OooO0OO_2 unknownFields;
  public int value;
  /**
   * Bit 1 set means value was read or merged in, and only then is it merged, sized or written.
   */
  public int bitField0_;

  static {
    DEFAULT_INSTANCE.value = 0;
  }

  public Record(int noInit) { this.unknownFields = o0O0000o.OooO0OO_2.OooO00o; }

  public Record(
      o0O0000o.OooO0Oo_2 input,
      o0O0000o.OooO0o_2 extensionRegistry) throws o0O0000o.OooOO0_2 {
    this.value = 0;

    o0O0000o.OooO0OO_2.OooO0O0_2 unknownFieldsOutput_ =
        new o0O0000o.OooO0OO_2.OooO0O0_2();
    o0O0000o.OooO0o0_2 unknownFieldsCodedOutput_ = o0O0000o.OooO0o0_2.OooOO0(
        unknownFieldsOutput_, 1);
    boolean done_ = false;
    try {
      while (!done_) {
        int tag_ = input.OooOOO();
        // A tag of 0 ends the loop.
        switch (tag_) {
          case 0: {
            done_ = true;
            break;
          }
          // 8 is field number 1 shifted left three bits, with wire type 0 in the low bits.
          case 8: {
            bitField0_ |= 1;
            value = input.OooOO0O();
            break;
          }
          default: {
            // True keeps reading; false stops the loop as if the input had ended.
            if (OooOOOo(input,
                unknownFieldsCodedOutput_,
                extensionRegistry, tag_)) {
              continue;
            }
            done_ = true;
            break;
          }
        }
      }
    } catch (o0O0000o.OooOO0_2 e) {
      // Attaching this lets parsePartialFrom merge the fields read before the failure.
      e.OooO00o = this;
      throw e;
    } catch (IOException e) {
      // Any other IOException is rethrown as OooOO0_2, with the same message and the partial
      // record attached.
      o0O0000o.OooOO0_2 wrapped = new o0O0000o.OooOO0_2(e.getMessage());
      wrapped.OooO00o = this;
      throw wrapped;
    } finally {
      try {
        unknownFieldsCodedOutput_.OooO();
      } catch (IOException e) {
        // the unknown fields are written to memory; a failed flush is ignored
      } finally {
        // Kept in an inner finally so the final field is assigned even when the flush throws.
        this.unknownFields = unknownFieldsOutput_.OooOo();
      }
      OooOOO();
    }
  }

  public Record(o0O0000o.OooO0oo_2.OooO0O0_2 builder) {
    super(builder);
    this.unknownFields = builder.OooO00o;
  }

  // Not meant to be called; always throws a NullPointerException.
  public Record() {
    super();
    throw null;
  }

  @Override
  public final o0O0000o.OooOOOo_2 OooO0Oo() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final o0O0000o.OooOOOo_2.OooO00o_2 OooO0o() {
    return new Builder();
  }

  @Override
  public final o0O0000o.OooOOOo_2.OooO00o_2 OooO0o0() {
    Builder builder = new Builder();
    builder.mergeFrom(this);
    return builder;
  }

  public static final class Builder extends o0O0000o.OooO0oo_2.OooO0O0_2 {

    public int bitField0_;
    public int value;

    @Override
    public final o0O0000o.OooO0oo_2.OooO00o_2 OooO_4() {
      Builder builder = new Builder();
      Record result = new Record(this);
      // Only bit 1 is carried over; for example, bitField0_ of 3 gives 1 and 2 gives 0.
      int to_bitField0_ = (bitField0_ & 1) != 1 ? 0 : 1;
      result.value = value;
      result.bitField0_ = to_bitField0_;
      builder.mergeFrom(result);
      return builder;
    }

    @Override
    public final Object clone() {
      Builder builder = new Builder();
      Record result = new Record(this);
      int to_bitField0_ = (bitField0_ & 1) != 1 ? 0 : 1;
      result.value = value;
      result.bitField0_ = to_bitField0_;
      builder.mergeFrom(result);
      return builder;
    }

    @Override
    public final o0O0000o.OooOOOo_2 OooO00o() {
      Record result = new Record(this);
      int to_bitField0_ = (bitField0_ & 1) != 1 ? 0 : 1;
      result.value = value;
      result.bitField0_ = to_bitField0_;
      // Fails with o00000oO.OooO00o_2 when the built record does not pass OooO0oO.
      if (!result.OooO0oO()) {
        throw new o00000oO.OooO00o_2();
      }
      return result;
    }

    @Override
    public final o0O0000o.OooO0oo_2.OooO00o_2 OooOO0(o0O0000o.OooO0oo_2 other) {
      mergeFrom((Record) other);
      return this;
    }

    public final void mergeFrom(Record other) {
      if (other == Record.DEFAULT_INSTANCE) return;
      // When other lacks field 1, this builder keeps its own value and presence bit.
      if ((other.bitField0_ & 1) == 1) {
        int otherValue = other.value;
        bitField0_ = 1 | bitField0_;
        value = otherValue;
      }
      this.OooOO0O(other);
      // Combines this builder's OooO00o with other's unknownFields through OooO0O0.
      this.OooO00o = this.OooO00o.OooO0O0(other.unknownFields);
    }

    @Override
    public final o0O0000o.OooO00o_2.OooO00o_3 OooO0oo_5(
        o0O0000o.OooO0Oo_2 input,
        o0O0000o.OooO0o_2 extensionRegistry) throws o0O0000o.OooOO0_2 {
      parsePartialFrom(input, extensionRegistry);
      return this;
    }

    @Override
    public final o0O0000o.OooOOOo_2.OooO00o_2 OooOo(
        o0O0000o.OooO0Oo_2 input,
        o0O0000o.OooO0o_2 extensionRegistry) throws o0O0000o.OooOO0_2 {
      parsePartialFrom(input, extensionRegistry);
      return this;
    }

    public final void parsePartialFrom(
        o0O0000o.OooO0Oo_2 input,
        o0O0000o.OooO0o_2 extensionRegistry) throws o0O0000o.OooOO0_2 {
      Record parsedMessage = null;
      try {
        parsedMessage = (Record) PARSER.OooO00o(input, extensionRegistry);
      } catch (o0O0000o.OooOO0_2 e) {
        // Recovers the partial record attached by the parsing constructor.
        parsedMessage = (Record) e.OooO00o;
        throw e;
      } finally {
        if (parsedMessage != null) {
          // Merging in finally keeps whatever was parsed, on success or before the exception
          // propagates.
          mergeFrom(parsedMessage);
        }
      }
    }

  }

  @Override
  public final boolean OooO0oO() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The result is cached so later calls skip OooOO0.
    if (!OooOO0()) {
      memoizedIsInitialized = 0;
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void OooO0O0(o0O0000o.OooO0o0_2 output) {
    // Computes and caches the size before any bytes are written.
    OooO0OO();
    o0O0000o.OooO0oo_2.OooO0OO_2<Record>.OooO00o_2
        extensionWriter = OooOOOO();
    if (((bitField0_ & 1) == 1)) {
      output.OooOOO0(1, value);
    }

    extensionWriter.OooO00o(200, output);
    output.OooOOo(unknownFields);
  }

  @Override
  public final int OooO0OO() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 1) == 1)) {
      size += o0O0000o.OooO0o0_2
        .OooO0O0(1, value);
    }
    size += OooOO0O();
    size += unknownFields.size();
    memoizedSize = size;
    return size;
  }

}
