/*
 * Implements a protobuf-lite message with one repeated string field (field number 1) and keeps any
 * other wire fields as raw bytes. The parsing constructor reads tags from a CodedInputStream. It
 * collects field 1 values into a lazy string list and copies every other field into trailingBytes.
 * writeTo emits the field 1 entries and then replays trailingBytes unchanged. The Builder gathers
 * values through mergeUnknownFields, which all of its merge, clone and parse paths call, and it
 * shares list instances until it has to append. Serialized size and initialization state are
 * memoized on the message.
 */
package proto;

import java.io.IOException;

public final class StringListMessage extends protobuf.GeneratedMessageLite implements protobuf.MessageLiteOrBuilder {
    public static final StringListMessage DEFAULT_INSTANCE;
    public static final protobuf.AbstractParser PARSER;
    public protobuf.LazyStringList fields;
    /**
     * -1 means not computed yet; isInitialized stores 1 on its first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed yet; getSerializedSize fills this in and returns it on every later
     * call.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Raw bytes of fields other than field 1, kept so they survive re-serialization.
     */
    public final protobuf.ByteString trailingBytes;

    public static final class Builder extends protobuf.GeneratedMessageLite.Builder implements protobuf.MessageLiteOrBuilder {
        /**
         * Bit 1 set means fieldList is a mutable copy owned by this builder; when clear, the list
         * may be shared with a message or be EMPTY, and it must be copied before adding to it.
         */
        public int bitField0;
        public protobuf.LazyStringList fieldList = protobuf.LazyStringArrayList.EMPTY;

        @Override
        public final Object clone() {
            // Copies by building a partial message and merging it into a new builder; buildPartial
            // freezes this builder's list, so both builders share an unmodifiable list until one
            // of them appends.
            StringListMessage.Builder copy = new StringListMessage.Builder();
            copy.mergeUnknownFields(buildPartial());
            return copy;
        }

        @Override
        public final protobuf.MessageLite.Builder mergeFrom(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensions) throws protobuf.InvalidProtocolBufferException {
            parsePartialFrom(input, extensions);
            return this;
        }

        @Override
        public final protobuf.AbstractMessageLite.Builder mergeFromCodedInput(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensions) throws protobuf.InvalidProtocolBufferException {
            parsePartialFrom(input, extensions);
            return this;
        }

        @Override
        public final protobuf.GeneratedMessageLite.Builder copyBuilder() {
            StringListMessage.Builder copy = new StringListMessage.Builder();
            copy.mergeUnknownFields(buildPartial());
            return copy;
        }

        @Override
        public final protobuf.GeneratedMessageLite.Builder mergeFrom(protobuf.GeneratedMessageLite other) {
            mergeUnknownFields((StringListMessage) other);
            return this;
        }

        @Override
        public final protobuf.MessageLite build() {
            StringListMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw new protoerrors.UninitializedMessageException();
        }

        public final void mergeUnknownFields(StringListMessage other) {
            // Identity check: the default instance has no values and no trailing bytes, so merging
            // it would change nothing.
            if (other == StringListMessage.DEFAULT_INSTANCE) {
                return;
            }
            if (!other.fields.isEmpty()) {
                if (this.fieldList.isEmpty()) {
                    // Adopts the other list without copying and clears bit 1, so the next merge
                    // copies before appending. Example: an empty builder merges ["a","b"] and
                    // shares that list; merging ["c"] next copies it and gives ["a","b","c"].
                    this.fieldList = other.fields;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.fieldList = new protobuf.LazyStringArrayList(this.fieldList);
                        this.bitField0 |= 1;
                    }
                    this.fieldList.addAll(other.fields);
                }
            }
            // Unknown bytes pile up in merge order, this builder's bytes first.
            this.unknownFields = this.unknownFields.concat(other.trailingBytes);
        }

        // Merges whatever was parsed, also the partial message carried by a parse failure.
        public final void parsePartialFrom(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensions) throws protobuf.InvalidProtocolBufferException {
            StringListMessage parsed = null;
            try {
                if (false) {
                    throw (protobuf.InvalidProtocolBufferException) null;
                }
                parsed = new StringListMessage(input);
            } catch (protobuf.InvalidProtocolBufferException e) {
                parsed = (StringListMessage) e.unfinishedMessage;
                throw e;
            } finally {
                // parsed stays null when the constructor fails with anything other than
                // InvalidProtocolBufferException, and then nothing is merged.
                if (parsed != null) {
                    mergeUnknownFields(parsed);
                }
            }
        }

        public final StringListMessage buildPartial() {
            // The constructor takes only the builder's unknown bytes; the list is set just below.
            StringListMessage result = new StringListMessage(this);
            if ((this.bitField0 & 1) == 1) {
                // Freezes an owned mutable list and clears bit 1, so a later append in this
                // builder copies the list instead of changing the one now held by the message.
                this.fieldList = this.fieldList.getUnmodifiableView();
                this.bitField0 &= -2;
            }
            result.fields = this.fieldList;
            return result;
        }
    }

    @Override
    public final void writeTo(protobuf.CodedOutputStream output) {
        // Computes and caches the size before writing.
        getSerializedSize();
        for (int i = 0; i < this.fields.size(); i++) {
            protobuf.ByteString byteString = this.fields.getByteString(i);
            // Field 1 with wire type 2 (length-delimited) encodes as the single tag byte 10, the
            // tag the parser matches.
            output.writeTag(1, 2);
            output.writeRawVarint32(byteString.size());
            output.writeRawBytes(byteString);
        }
        output.writeRawBytes(this.trailingBytes);
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int dataSize = 0;
        for (int i2 = 0; i2 < this.fields.size(); i2++) {
            protobuf.ByteString byteString = this.fields.getByteString(i2);
            // Each entry costs its byte length plus the varint size of that length; a 200-byte
            // value takes 2 length bytes, so 202.
            dataSize += byteString.size() + protobuf.CodedOutputStream.computeRawVarint32Size(byteString.size());
        }
        // Tag 10 fits in one varint byte, so each entry adds 1. Example: "ab" and "c" give
        // (2+1)+(1+1)+2 = 7 bytes.
        int dataSize2 = dataSize + (this.fields.size() * 1);
        this.memoizedSerializedSize = this.trailingBytes.size() + dataSize2;
        return this.memoizedSerializedSize;
    }

    static {
        // DEFAULT_INSTANCE has an empty list and empty trailing bytes; mergeUnknownFields compares
        // against it by identity.
        StringListMessage defaultInstance = new StringListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.fields = protobuf.LazyStringArrayList.EMPTY;
        // PARSER builds messages with the parsing constructor and ignores the extension registry.
        PARSER = new protobuf.AbstractParser() {
            @Override
            public final Object parsePartialFrom(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensions) {
                return new StringListMessage(input);
            }
        };
    }

    public StringListMessage(protobuf.GeneratedMessageLite.Builder builder) {
        super(0);
        this.trailingBytes = builder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // There are no required fields, so the first call records 1 and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public StringListMessage() {
        this.trailingBytes = protobuf.ByteString.EMPTY;
    }

    // Field 1 is read as repeated length-delimited values; other fields are copied into trailingBytes.
    public StringListMessage(protobuf.CodedInputStream input) {
        try {
            // Starts from the shared EMPTY list and swaps in a private list on the first field 1
            // value, so a message without field 1 allocates no list.
            this.fields = protobuf.LazyStringArrayList.EMPTY;
            protobuf.ByteString.Output unknownFieldsBuilder = new protobuf.ByteString.Output();
            protobuf.CodedOutputStream unknownFieldsOutput = protobuf.CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
            boolean done = false;
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (protobuf.InvalidProtocolBufferException) null;
                        }
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                protobuf.LiteralByteString value = input.readBytes();
                                if ((mutableBits & 1) != 1) {
                                    this.fields = new protobuf.LazyStringArrayList();
                                    mutableBits = 1;
                                }
                                this.fields.add(value);
                                continue;
                            }
                            // skipField copies the unknown field into unknownFieldsOutput; it
                            // returns false on an end-group tag, which also ends the loop.
                            if (input.skipField(tag, unknownFieldsOutput)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (protobuf.InvalidProtocolBufferException e) {
                        // Attaches this partly built message so callers such as
                        // Builder.parsePartialFrom can merge what was read before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        // Stream IOExceptions become InvalidProtocolBufferException with the same
                        // message and the partial message attached.
                        protobuf.InvalidProtocolBufferException invalidProtocolBufferException = new protobuf.InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // On any failure the list is still frozen and the unknown bytes read so far
                    // are captured, so the partial message attached to the exception is complete
                    // as far as it goes.
                    if ((mutableBits & 1) == 1) {
                        this.fields = this.fields.getUnmodifiableView();
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownFieldsOutput.flush();
                    } catch (IOException e3) {
                    } finally {
                        // Runs in finally so trailingBytes is set even if the flush fails; flush
                        // errors are dropped.
                        this.trailingBytes = unknownFieldsBuilder.toByteString();
                    }
                    throw th;
                }
            }
            // Normal completion repeats the same freeze-and-capture steps as the failure path.
            if ((mutableBits & 1) == 1) {
                this.fields = this.fields.getUnmodifiableView();
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownFieldsOutput.flush();
            } catch (IOException e4) {
            } finally {
                this.trailingBytes = unknownFieldsBuilder.toByteString();
            }
        } catch (Throwable undeclared) {
            // Lets the checked InvalidProtocolBufferException leave a constructor that declares no
            // exceptions; sneakyThrow always throws, so this statement never completes normally.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final protobuf.MessageLite.Builder newBuilderForType() {
        return new StringListMessage.Builder();
    }

    @Override
    public final protobuf.MessageLite.Builder toBuilder() {
        StringListMessage.Builder builder = new StringListMessage.Builder();
        // The new builder shares this message's list until it appends.
        builder.mergeUnknownFields(this);
        return builder;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged and the
        // compiler requires no throws clause from callers.
        throw (T) thrown;
    }
}
