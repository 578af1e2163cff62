/*
 * Holds an immutable protocol-buffer message made of a repeated field 1 of Item submessages, plus
 * the raw bytes of any fields it does not recognise, and a mutable Builder to make or change one.
 * Parsing runs through PARSER or the stream constructor, and Builder.parseAndMerge wraps that
 * constructor so that a failed parse still merges what was read before the error. A built message
 * and its builder can share one entries list. Bit 0 of the builder's bitField0_ records whether
 * the builder owns a private mutable copy of that list. Serialized size and the initialization
 * check are each cached in a field, with -1 meaning not yet computed.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import protobuf.AbstractMessage;
import protobuf.AbstractParser;
import protobuf.BaseMessage;
import protobuf.ByteString;
import protobuf.CodedInput;
import protobuf.CodedOutput;
import protobuf.ExtensionRegistry;
import protobuf.InvalidProtocolBufferException;
import protobuf.Message;
import protobuf.MessageOrBuilder;
import protoerrors.UninitializedMessageException;

public final class ListMessage extends AbstractMessage implements MessageOrBuilder {
    /**
     * Delegates to the stream constructor, which reports parse errors as
     * InvalidProtocolBufferException with the partly read message attached.
     */
    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite) {
            return new ListMessage(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * mergeFrom skips this shared empty instance by identity. The static block gives it an empty
     * list because the no-argument constructor leaves entries_ null.
     */
    public static final ListMessage defaultInstance = new ListMessage();
    /**
     * Tri-state cache: -1 not checked yet, 0 known uninitialized, 1 known initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached once and never cleared, which holds because a message's entries and unknown bytes are
     * not replaced after construction.
     */
    public int memoizedSize = -1;
    public final ByteString unknownFields;
    public List<Item> entries_;

    static {
        defaultInstance.entries_ = Collections.emptyList();
    }

    public static final class Builder extends AbstractMessage.Builder implements MessageOrBuilder {
        /**
         * When bit 0 is set, entries_ is an ArrayList owned by this builder and may be mutated in
         * place. When it is clear, the list may be shared with a message or be the empty list, and
         * it must be copied before any add.
         */
        public int bitField0_;
        public List<Item> entries_ = Collections.emptyList();

        @Override
        public final AbstractMessage.Builder cloneBuilder() {
            Builder builder = new Builder();
            // buildPartial hands this builder's list to a message, and the new builder adopts that
            // same list with bit 0 clear. Either side then copies it before adding.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Message build() {
            ListMessage buildPartial = buildPartial();
            // Throws if any Item in the list reports itself uninitialized.
            if (!buildPartial.isInitialized()) {
                throw new UninitializedMessageException();
            }
            return buildPartial;
        }

        @Override
        public final BaseMessage.Builder mergeFrom2(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite)
                throws InvalidProtocolBufferException {
            parseAndMerge(codedInputStream, extensionRegistryLite);
            return this;
        }

        @Override
        public final AbstractMessage.Builder mergeFromMessage(AbstractMessage message) {
            mergeFrom((ListMessage) message);
            return this;
        }

        public final ListMessage buildPartial() {
            ListMessage listMessage = new ListMessage(this);
            // Wrapping the list and clearing bit 0 freezes it for the message. After a merge of
            // two non-empty lists sets the bit, this call wraps the list, and the next non-empty
            // merge copies it into a new ArrayList first.
            if ((this.bitField0_ & 1) == 1) {
                this.entries_ = Collections.unmodifiableList(this.entries_);
                this.bitField0_ &= ~1;
            }
            listMessage.entries_ = this.entries_;
            return listMessage;
        }

        public final void mergeFrom(ListMessage listMessage) {
            if (listMessage == ListMessage.defaultInstance) {
                return;
            }
            if (!listMessage.entries_.isEmpty()) {
                // An empty builder adopts the other message's list without copying. That list is
                // not owned here, so bit 0 is cleared.
                if (this.entries_.isEmpty()) {
                    this.entries_ = listMessage.entries_;
                    this.bitField0_ &= ~1;
                } else {
                    // Copy on write: the shared list is duplicated only on the first append after
                    // it was handed out.
                    if ((this.bitField0_ & 1) != 1) {
                        this.entries_ = new ArrayList<>(this.entries_);
                        this.bitField0_ |= 1;
                    }
                    this.entries_.addAll(listMessage.entries_);
                }
            }
            // The other message's unknown bytes are appended after the builder's own, in merge
            // order.
            unknownFields = unknownFields.concat(listMessage.unknownFields);
        }

        public final void parseAndMerge(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite)
                throws InvalidProtocolBufferException {
            ListMessage partialMessage = null;
            ListMessage parsedMessage;
            try {
                try {
                    // The parsing constructor throws this exception without declaring it.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = new ListMessage(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // The constructor attaches itself to the exception, so entries parsed before
                    // the error can still be merged below.
                    partialMessage = (ListMessage) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable th) {
                // Only a protocol-buffer exception supplies a partial message. Any other throwable
                // propagates without changing the builder.
                if (partialMessage != null) {
                    mergeFrom(partialMessage);
                }
                throw th;
            }
            mergeFrom(parsedMessage);
        }

        @Override
        public final Message.Builder mergeFrom(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite)
                throws InvalidProtocolBufferException {
            parseAndMerge(codedInputStream, extensionRegistryLite);
            return this;
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }
    }

    public ListMessage() {
        this.unknownFields = ByteString.EMPTY;
    }

    public ListMessage(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite) {
        try {
            this.entries_ = Collections.emptyList();
            ByteString.Output output = new ByteString.Output();
            CodedOutput unknownFieldsOutput = CodedOutput.newInstance(output, 1);
            boolean done = false;
            int mutableBits = 0;
            try {
                while (!done) {
                    try {
                        // Lets the compiler accept the catch clauses below.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // A tag of 0 marks the end of input.
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The list is allocated only when the first entry arrives, so a
                            // message without entries keeps the immutable empty list.
                            if ((mutableBits & 1) != 1) {
                                this.entries_ = new ArrayList<>();
                                mutableBits = 1;
                            }
                            ((List) this.entries_).add((Object) codedInputStream.readMessage(Item.PARSER, extensionRegistryLite));
                        } else if (!codedInputStream.skipField(tag, unknownFieldsOutput)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped so callers see one exception type, still
                        // carrying the partial message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                }
            } finally {
                // Runs on success and on failure, so even a partial message gets an unmodifiable
                // list and the unknown bytes read so far.
                if ((mutableBits & 1) == 1) {
                    this.entries_ = Collections.unmodifiableList(this.entries_);
                }
                try {
                    // Lets the compiler accept the catch clause below.
                    if (false) {
                        throw (IOException) null;
                    }
                    unknownFieldsOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged even though this constructor declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    public ListMessage(AbstractMessage.Builder builder) {
        super(0);
        // entries_ is left unset here; buildPartial assigns it right after construction.
        this.unknownFields = builder.unknownFields;
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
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
        // An empty list counts as initialized. The first uninitialized Item caches 0 and stops the
        // scan.
        for (int i = 0; i < this.entries_.size(); i++) {
            if (!this.entries_.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput codedOutputStream) {
        // Called before writing so that memoizedSize is filled.
        getSerializedSize();
        for (int i = 0; i < this.entries_.size(); i++) {
            // Each entry is written as field 1 in list order. Unknown bytes follow all entries, so
            // re-serializing moves them after the entries regardless of where they were read.
            codedOutputStream.writeMessage(1, this.entries_.get(i));
        }
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int entriesSize = 0;
        for (int index = 0; index < this.entries_.size(); index++) {
            entriesSize += CodedOutput.computeMessageSize(1, this.entries_.get(index));
        }
        // For example, two entries whose field sizes are 5 bytes each, plus 3 unknown bytes, give
        // 13.
        return this.memoizedSize = this.unknownFields.size() + entriesSize;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final Message.Builder toBuilder() {
        Builder builder = new Builder();
        // The new builder adopts this message's list without copying, because mergeFrom into an
        // empty builder takes the list as is.
        builder.mergeFrom(this);
        return builder;
    }
}
