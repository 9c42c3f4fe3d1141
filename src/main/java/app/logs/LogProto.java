/*
 * Holds log data in protocol buffer binary form as five nested message types: a LogBundle holds
 * LogGroups, a LogGroup holds LogEntry records, LogTag pairs and three strings, a LogEntry holds a
 * 64-bit time and LogField pairs, and LogTag and LogField each hold a key and a value string.
 * Bytes enter through each type's static PARSER, whose stream constructor reads tags in a loop and
 * hands each nested field to the child type's parser. Bytes leave through writeTo, which writes
 * fields in ascending field-number order and skips empty strings, a zero time and empty lists.
 * Messages keep their field values once returned and cache their size and hash code, while
 * builders collect changes and hand their state to a new message in buildPartial. Every
 * getDescriptor and internalGetFieldAccessorTable call reads the static descriptors and accessor
 * tables at the top, so those must be set up before any message class is used reflectively.
 */
package app.logs;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outer holder: the message types are static nested classes, and the static fields below link each
 * one to its descriptor and its reflective accessor table.
 */
public final class LogProto {
  /**
   * Static fields initialize in textual order, so this must stay above the descriptor fields,
   * which call getFileDescriptor during class initialization and would get null otherwise. It is
   * public and not final, so reassigning it later would not reach the descriptors already taken
   * from it.
   */
  public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""},
      new Descriptors.FileDescriptor[0]);

  /**
   * Each message descriptor is taken by position from the file's message-type list: 0 for
   * LogField, 1 for LogEntry, 2 for LogTag, 3 for LogGroup and 4 for LogBundle. An index that does
   * not match the declared order would pair a class with another type's descriptor.
   */
  public static final Descriptors.Descriptor logFieldDescriptor =
      getFileDescriptor().getMessageTypes().get(0);

  /**
   * The names are camel-case field names; ensureFieldAccessorsInitialized later resolves each one
   * by reflection to methods such as getKey, setKey and clearKey on LogField and its builder, so
   * renaming those methods breaks reflective access.
   */
  public static final GeneratedMessageV3.FieldAccessorTable logFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logFieldDescriptor, 
      
      new String[] {"Key", "Value", });

  public static final Descriptors.Descriptor logEntryDescriptor =
      getFileDescriptor().getMessageTypes().get(1);

  /**
   * Contents is a repeated field, so reflection looks for the list-style methods such as
   * getContentsList, getContentsCount and addContents rather than a single getter, while Time
   * binds to getTime and setTime.
   */
  public static final GeneratedMessageV3.FieldAccessorTable logEntryAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logEntryDescriptor, 
      
      new String[] {"Time", "Contents", });

  public static final Descriptors.Descriptor logTagDescriptor =
      getFileDescriptor().getMessageTypes().get(2);

  public static final GeneratedMessageV3.FieldAccessorTable logTagAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logTagDescriptor, 
      
      new String[] {"Key", "Value", });

  public static final Descriptors.Descriptor logGroupDescriptor =
      getFileDescriptor().getMessageTypes().get(3);

  /**
   * The five names must appear in the same order as the fields of the LogGroup descriptor, because
   * the table pairs each name with the field at the same position.
   */
  public static final GeneratedMessageV3.FieldAccessorTable logGroupAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logGroupDescriptor, 
      
      new String[] {"Logs", "Source", "LogTags", "FileName", "ContextFlow", });

  public static final Descriptors.Descriptor logBundleDescriptor =
      getFileDescriptor().getMessageTypes().get(4);

  /**
   * A bundle has a single repeated field, so reflective access goes through getLogGroupsList and
   * its siblings.
   */
  public static final GeneratedMessageV3.FieldAccessorTable logBundleAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logBundleDescriptor, 
      
      new String[] {"LogGroups", });

  /**
   * The message and builder classes reach the shared descriptors and tables only through these
   * getters, not through the fields directly.
   */
  public static Descriptors.Descriptor getLogFieldDescriptor(
      ) {
    return logFieldDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogFieldAccessorTable() {
    return logFieldAccessorTable;
  }

  public static Descriptors.Descriptor getLogEntryDescriptor(
      ) {
    return logEntryDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogEntryAccessorTable() {
    return logEntryAccessorTable;
  }

  public static Descriptors.Descriptor getLogTagDescriptor(
      ) {
    return logTagDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogTagAccessorTable() {
    return logTagAccessorTable;
  }

  public static Descriptors.Descriptor getLogGroupDescriptor(
      ) {
    return logGroupDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogGroupAccessorTable() {
    return logGroupAccessorTable;
  }

  public static Descriptors.Descriptor getLogBundleDescriptor(
      ) {
    return logBundleDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getLogBundleAccessorTable() {
    return logBundleAccessorTable;
  }

  /**
   * Returns the same instance that every descriptor above was read from.
   */
  public static Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }

  /**
   * Delegates to the lite variant, whose body is empty, so calling either one leaves the registry
   * unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensionsLite(registry);
  }

  public static void registerAllExtensionsLite(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view implemented by both LogBundle and LogBundleBuilder, so code that only reads the
   * groups can accept either a finished message or one still being built.
   */
  public interface LogBundleOrBuilder extends
      MessageOrBuilder {

    List<LogGroup> getLogGroupsList();
    LogGroup getLogGroups(int index);
    int getLogGroupsCount();
    List<? extends LogGroupOrBuilder> 
        getLogGroupsOrBuilderList();
    LogGroupOrBuilder getLogGroupsOrBuilder(
        int index);
  }

  /**
   * Top-level container of log groups. Its field values are fixed once it is returned: it comes
   * from PARSER, from LogBundleBuilder.buildPartial, or is DEFAULT_INSTANCE, and its list is
   * stored as given.
   */
  public static final class LogBundle extends
      GeneratedMessageV3 implements
      LogBundleOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Built with the no-argument constructor, so its list is empty; mergeLogBundle and toBuilder
     * compare against it by identity to skip work.
     */
    private static final LogBundle DEFAULT_INSTANCE = new LogBundle();
    /**
     * Every parse creates a new LogBundle through the stream constructor; parsePartialFrom skips
     * the initialization check, and the parseFrom helpers of AbstractParser call it and then run
     * that check.
     */
    private static final Parser<LogBundle>
        PARSER = new AbstractParser<LogBundle>() {
      @Override
      public LogBundle parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LogBundle(input, extensionRegistry);
      }
    };

    /**
     * Field 1 with wire type 2 (length-delimited) gives the tag (1 << 3) | 2 = 10 that the stream
     * constructor matches.
     */
    public static final int LOGGROUPS_FIELD_NUMBER = 1;
    private List<LogGroup> logGroups_;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized stores 1 on first use
     * because no field is required.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by buildPartial, which assigns logGroups_ right after this returns.
     */
    private LogBundle(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Default state is the shared empty list, which the stream constructor replaces only when it
     * sees at least one group.
     */
    private LogBundle() {
      logGroups_ = Collections.emptyList();
    }

    /**
     * Reflection hook the runtime uses to make a fresh empty instance without going through a
     * builder.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LogBundle();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads fields until tag 0 (end of input) or an end-group tag. Each tag-10 field is one nested
     * LogGroup read by LogGroup's parser and appended, so repeats accumulate in input order: two
     * tag-10 fields give a list of two groups. Any other tag is kept as an unknown field rather
     * than dropped.
     */
    private LogBundle(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      // Bit 0x1 records that logGroups_ has been replaced by a private ArrayList, so the shared
      // empty list is never added to and the finally block knows whether to freeze the list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The first group read swaps the shared empty list for a new ArrayList; later groups
              // reuse it.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                logGroups_ = new ArrayList<LogGroup>();
                mutable_bitField0_ |= 0x00000001;
              }
              logGroups_.add(
                  input.readMessage(LogGroup.parser(), extensionRegistry));
              break;
            }
            default: {
              // parseUnknownField stores the field's bytes in unknownFields so writeTo can emit
              // them again; it returns false only for an end-group tag, which ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message so callers such as the builder's mergeFrom can still
        // recover the groups read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped in the protocol exception type, so the partial message can
        // travel with them as well.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and on error, so the partial message attached above
        // also gets a frozen list and its unknown fields.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          logGroups_ = Collections.unmodifiableList(logGroups_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the LogBundle descriptor held by the outer class, the same instance on every call.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LogProto.getLogBundleDescriptor();
    }

    /**
     * ensureFieldAccessorsInitialized binds the reflective accessors for the message and builder
     * classes on first use and returns the same table afterwards.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LogProto.getLogBundleAccessorTable()
          .ensureFieldAccessorsInitialized(LogBundle.class, LogBundleBuilder.class);
    }

    /**
     * Returns the stored list itself with no wrapping; when set by the stream constructor it is
     * either the shared empty list or an unmodifiable wrapper.
     */
    @Override
    public List<LogGroup> getLogGroupsList() {
      return logGroups_;
    }
    /**
     * The same list typed as the read-only view, which works because each LogGroup is also a
     * LogGroupOrBuilder.
     */
    @Override
    public List<? extends LogGroupOrBuilder>
        getLogGroupsOrBuilderList() {
      return logGroups_;
    }
    @Override
    public int getLogGroupsCount() {
      return logGroups_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1, as List.get does.
     */
    @Override
    public LogGroup getLogGroups(int index) {
      return logGroups_.get(index);
    }
    @Override
    public LogGroupOrBuilder getLogGroupsOrBuilder(
        int index) {
      return logGroups_.get(index);
    }

    /**
     * No field is required, so the check cannot fail: the stored flag is only ever -1 or 1, and
     * the first call moves it to 1.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each group as field 1 in list order, then emits the unknown fields after all known
     * ones, so unknown data read between groups moves to the end on a round trip. An empty bundle
     * writes nothing but its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < logGroups_.size(); i++) {
        output.writeMessage(1, logGroups_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Sums the same pieces writeTo writes and caches the total in memoizedSize, where -1 marks not
     * yet computed; caching holds because the message's fields are not reassigned after
     * construction.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < logGroups_.size(); i++) {
        // computeMessageSize counts the tag, the length prefix and the nested group's own
        // serialized size, which that group caches in turn.
        size += CodedOutputStream
          .computeMessageSize(1, logGroups_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares the group lists element by element, then the unknown fields; an argument of another
     * type goes to the base class comparison instead of returning false directly.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LogBundle)) {
        return super.equals(obj);
      }
      LogBundle other = (LogBundle) obj;

      if (!getLogGroupsList()
          .equals(other.getLogGroupsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Folds in the descriptor, the group list only when it is non-empty, and the unknown fields,
     * then caches the result. An empty bundle gets 29 * (779 + descriptorHash) + unknownHash,
     * where 779 is 19 * 41. A hash that works out to 0 matches the not-yet-computed marker and is
     * recomputed on every call.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getLogGroupsCount() > 0) {
        hash = (37 * hash) + LOGGROUPS_FIELD_NUMBER;
        hash = (53 * hash) + getLogGroupsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The parseFrom overloads all go through PARSER; those taking bytes throw
     * InvalidProtocolBufferException on malformed input, while the stream versions declare
     * IOException for read failures.
     */
    public static LogBundle parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogBundle parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogBundle parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogBundle parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException unwraps an I/O error carried inside the protocol exception and rethrows
     * it as the underlying IOException.
     */
    public static LogBundle parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogBundle parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other in one stream; returns null when the stream is already at its end.
     */
    public static LogBundle parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static LogBundle parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an already positioned coded stream up to its end or current limit.
     */
    public static LogBundle parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogBundle parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogBundle parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogBundle parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public LogBundleBuilder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder returns a brand-new builder, so each call gives an independent
     * empty builder.
     */
    public static LogBundleBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype, so the builder begins with the prototype's groups and
     * unknown fields.
     */
    public static LogBundleBuilder newBuilder(LogBundle prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLogBundle(prototype);
    }
    /**
     * The default instance needs no merge; any other instance is merged into a new builder, which
     * adopts this message's list without copying until the builder first changes it.
     */
    @Override
    public LogBundleBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new LogBundleBuilder() : new LogBundleBuilder().mergeLogBundle(this);
    }

    /**
     * The given parent is told of changes made through this builder, as used for builders nested
     * inside other builders.
     */
    @Override
    public LogBundleBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      LogBundleBuilder builder = new LogBundleBuilder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of LogBundle. The group list lives in one of two places: the plain list
     * logGroups while logGroupsBuilder is null, or logGroupsBuilder once getLogGroupsFieldBuilder
     * has been called, after which logGroups is null; every list accessor below checks which one
     * is active first.
     */
    public static final class LogBundleBuilder extends
        GeneratedMessageV3.Builder<LogBundleBuilder> implements
        LogBundleOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return LogProto.getLogBundleDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LogProto.getLogBundleAccessorTable()
            .ensureFieldAccessorsInitialized(LogBundle.class, LogBundleBuilder.class);
      }

      /**
       * Builder with no parent; the force call has an effect only when the runtime flag for field
       * builders is on.
       */
      public LogBundleBuilder() {
        maybeForceBuilderInitialization();
      }

      public LogBundleBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime-wide alwaysUseFieldBuilders flag is set, switches the list into
       * field-builder mode at construction instead of on the first nested-builder request.
       */
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getLogGroupsFieldBuilder();
        }
      }
      /**
       * In list mode, resets to the shared empty list and clears the ownership bit; in
       * field-builder mode the field builder is emptied instead and stays in use.
       */
      @Override
      public LogBundleBuilder clear() {
        super.clear();
        if (logGroupsBuilder == null) {
          logGroups = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          logGroupsBuilder.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LogProto.getLogBundleDescriptor();
      }

      @Override
      public LogBundle getDefaultInstanceForType() {
        return LogBundle.getDefaultInstance();
      }

      /**
       * buildPartial does the work; the initialization check cannot fail because LogBundle has no
       * required fields, so build and buildPartial give the same result.
       */
      @Override
      public LogBundle build() {
        LogBundle result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the list to the new message. In list mode the owned ArrayList is wrapped
       * unmodifiable and the ownership bit cleared, so message and builder now share it and the
       * next change through the builder copies first. Example: after two addLogGroups calls the
       * bit is set; buildPartial freezes the two-element list, and a third add copies it, leaving
       * the built message with two groups.
       */
      @Override
      public LogBundle buildPartial() {
        LogBundle result = new LogBundle(this);
        int from_bitField0_ = bitField0;
        if (logGroupsBuilder == null) {
          if (((bitField0 & 0x00000001) != 0)) {
            logGroups = Collections.unmodifiableList(logGroups);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.logGroups_ = logGroups;
        } else {
          result.logGroups_ = logGroupsBuilder.build();
        }
        // onBuilt marks the builder clean, which the base class uses to decide whether the next
        // change must notify a parent.
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge for a LogBundle and falls back to the reflective merge of the base
       * class for any other message.
       */
      @Override
      public LogBundleBuilder mergeFrom(
          Message other) {
        if (other instanceof LogBundle) {
          return mergeLogBundle((LogBundle)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends the other bundle's groups after this builder's and merges unknown fields; merging
       * the default instance changes nothing. When this builder's list is empty it adopts the
       * other message's list and clears the ownership bit, so no copy happens until a later
       * change.
       */
      public LogBundleBuilder mergeLogBundle(LogBundle other) {
        if (other == LogBundle.getDefaultInstance()) return this;
        if (logGroupsBuilder == null) {
          if (!other.logGroups_.isEmpty()) {
            if (logGroups.isEmpty()) {
              logGroups = other.logGroups_;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              // This builder's list is non-empty: it is made private first and then extended, so
              // the other message's list is never modified.
              ensureLogGroupsIsMutable();
              logGroups.addAll(other.logGroups_);
            }
            onChanged();
          }
        } else {
          // Field-builder mode: an empty field builder is disposed of and the other list adopted
          // as in list mode, with a new field builder made right away only when the runtime flag
          // demands it; otherwise the messages are appended to the field builder.
          if (!other.logGroups_.isEmpty()) {
            if (logGroupsBuilder.isEmpty()) {
              logGroupsBuilder.dispose();
              logGroupsBuilder = null;
              logGroups = other.logGroups_;
              bitField0 = (bitField0 & ~0x00000001);
              logGroupsBuilder = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getLogGroupsFieldBuilder() : null;
            } else {
              logGroupsBuilder.addAllMessages(other.logGroups_);
            }
          }
        }
        // onChanged runs even when the other bundle contributed no groups and no unknown fields.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No field is required, so a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole LogBundle from the stream and merges it. On a parse error the partial
       * message attached by the stream constructor is merged in the finally block before the error
       * is rethrown, so groups read before the failure stay in this builder.
       */
      @Override
      public LogBundleBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LogBundle parsedMessage = null;
        try {
          parsedMessage = LogBundle.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LogBundle) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the failure came from
          // reading, otherwise the protocol exception itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogBundle(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Only bit 0x1 is used: set while logGroups is an ArrayList owned by this builder, clear
       * while it is shared with a message or is the shared empty list.
       */
      public int bitField0;

      /**
       * Starts as the shared empty list and becomes null once getLogGroupsFieldBuilder takes over.
       */
      public List<LogGroup> logGroups =
        Collections.emptyList();
      /**
       * Copy-on-write guard called before each in-place change in list mode; copies at most once
       * until buildPartial or a merge clears the bit again.
       */
      public final void ensureLogGroupsIsMutable() {
        if (!((bitField0 & 0x00000001) != 0)) {
          logGroups = new ArrayList<LogGroup>(logGroups);
          bitField0 |= 0x00000001;
         }
      }

      /**
       * Null until a nested builder is requested or the runtime flag forces one; from then on it
       * holds the group list, though mergeLogBundle may drop it again when it is empty.
       */
      public RepeatedFieldBuilderV3<
          LogGroup, LogGroup.LogGroupBuilder, LogGroupOrBuilder> logGroupsBuilder;

      /**
       * Wraps the current list without copying; in field-builder mode the field builder supplies
       * its own list of built messages.
       */
      public List<LogGroup> getLogGroupsList() {
        if (logGroupsBuilder == null) {
          return Collections.unmodifiableList(logGroups);
        } else {
          return logGroupsBuilder.getMessageList();
        }
      }
      public int getLogGroupsCount() {
        if (logGroupsBuilder == null) {
          return logGroups.size();
        } else {
          return logGroupsBuilder.getCount();
        }
      }
      public LogGroup getLogGroups(int index) {
        if (logGroupsBuilder == null) {
          return logGroups.get(index);
        } else {
          return logGroupsBuilder.getMessage(index);
        }
      }
      /**
       * Replaces the group at index, which must already exist; in list mode a null value is
       * rejected before the list is touched.
       */
      public LogBundleBuilder setLogGroups(
          int index, LogGroup value) {
        if (logGroupsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogGroupsIsMutable();
          logGroups.set(index, value);
          onChanged();
        } else {
          logGroupsBuilder.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds the given builder at call time, so later changes to builderForValue do not reach
       * this bundle.
       */
      public LogBundleBuilder setLogGroups(
          int index, LogGroup.LogGroupBuilder builderForValue) {
        if (logGroupsBuilder == null) {
          ensureLogGroupsIsMutable();
          logGroups.set(index, builderForValue.build());
          onChanged();
        } else {
          logGroupsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends to the end; in list mode the list is made private first, so a built message
       * sharing it is unaffected.
       */
      public LogBundleBuilder addLogGroups(LogGroup value) {
        if (logGroupsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogGroupsIsMutable();
          logGroups.add(value);
          onChanged();
        } else {
          logGroupsBuilder.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index, which may range from 0 to the current count, shifting later groups
       * right.
       */
      public LogBundleBuilder addLogGroups(
          int index, LogGroup value) {
        if (logGroupsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogGroupsIsMutable();
          logGroups.add(index, value);
          onChanged();
        } else {
          logGroupsBuilder.addMessage(index, value);
        }
        return this;
      }
      /**
       * Appends a snapshot of builderForValue taken now; the passed builder stays independent.
       */
      public LogBundleBuilder addLogGroups(
          LogGroup.LogGroupBuilder builderForValue) {
        if (logGroupsBuilder == null) {
          ensureLogGroupsIsMutable();
          logGroups.add(builderForValue.build());
          onChanged();
        } else {
          logGroupsBuilder.addMessage(builderForValue.build());
        }
        return this;
      }
      public LogBundleBuilder addLogGroups(
          int index, LogGroup.LogGroupBuilder builderForValue) {
        if (logGroupsBuilder == null) {
          ensureLogGroupsIsMutable();
          logGroups.add(index, builderForValue.build());
          onChanged();
        } else {
          logGroupsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Adds every element in iteration order after making the list private; the library helper
       * fails with NullPointerException on a null element.
       */
      public LogBundleBuilder addAllLogGroups(
          Iterable<? extends LogGroup> values) {
        if (logGroupsBuilder == null) {
          ensureLogGroupsIsMutable();
          AbstractMessageLite.Builder
              .addAll(values, logGroups);
          onChanged();
        } else {
          logGroupsBuilder.addAllMessages(values);
        }
        return this;
      }
      /**
       * Drops back to the shared empty list rather than clearing in place, since the current list
       * may be shared with a built message.
       */
      public LogBundleBuilder clearLogGroups() {
        if (logGroupsBuilder == null) {
          logGroups = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
          onChanged();
        } else {
          logGroupsBuilder.clear();
        }
        return this;
      }
      /**
       * Removes the group at index, shifting later ones left; the list is made private first.
       */
      public LogBundleBuilder removeLogGroups(int index) {
        if (logGroupsBuilder == null) {
          ensureLogGroupsIsMutable();
          logGroups.remove(index);
          onChanged();
        } else {
          logGroupsBuilder.remove(index);
        }
        return this;
      }
      /**
       * Switches this builder to field-builder mode if needed and returns the nested builder at
       * index; changes made through it appear in the next build.
       */
      public LogGroup.LogGroupBuilder getLogGroupsBuilder(
          int index) {
        return getLogGroupsFieldBuilder().getBuilder(index);
      }
      /**
       * Returns the stored message in list mode, or either a message or a live nested builder in
       * field-builder mode.
       */
      public LogGroupOrBuilder getLogGroupsOrBuilder(
          int index) {
        if (logGroupsBuilder == null) {
          return logGroups.get(index);  } else {
          return logGroupsBuilder.getMessageOrBuilder(index);
        }
      }
      public List<? extends LogGroupOrBuilder>
           getLogGroupsOrBuilderList() {
        if (logGroupsBuilder != null) {
          return logGroupsBuilder.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(logGroups);
        }
      }
      /**
       * Appends a default LogGroup and returns its nested builder, switching to field-builder mode
       * first.
       */
      public LogGroup.LogGroupBuilder addLogGroupsBuilder() {
        return getLogGroupsFieldBuilder().addBuilder(
            LogGroup.getDefaultInstance());
      }
      /**
       * Inserts a default group at index, from 0 to the current count, and returns its builder.
       */
      public LogGroup.LogGroupBuilder addLogGroupsBuilder(
          int index) {
        return getLogGroupsFieldBuilder().addBuilder(
            index, LogGroup.getDefaultInstance());
      }
      /**
       * Live list of nested builders; calling it switches to field-builder mode.
       */
      public List<LogGroup.LogGroupBuilder>
           getLogGroupsBuilderList() {
        return getLogGroupsFieldBuilder().getBuilderList();
      }
      /**
       * Moves the list into a RepeatedFieldBuilderV3, telling it through the ownership bit whether
       * it may change the list in place, and nulls logGroups so only the field builder holds the
       * data. Later calls return the same field builder.
       */
      public final RepeatedFieldBuilderV3<
          LogGroup, LogGroup.LogGroupBuilder, LogGroupOrBuilder>
          getLogGroupsFieldBuilder() {
        if (logGroupsBuilder == null) {
          logGroupsBuilder = new RepeatedFieldBuilderV3<
              LogGroup, LogGroup.LogGroupBuilder, LogGroupOrBuilder>(logGroups,
              ((bitField0 & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          logGroups = null;
        }
        return logGroupsBuilder;
      }
      /**
       * The overrides from here on narrow their return types to LogBundleBuilder so chained calls
       * keep the concrete type.
       */
      @Override
      public final LogBundleBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final LogBundleBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public LogBundleBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public LogBundleBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public LogBundleBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public LogBundleBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public LogBundleBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public LogBundleBuilder clone() {
        return super.clone();
      }
    }

    /**
     * Shared empty bundle, the same instance on every call.
     */
    public static LogBundle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public LogBundle getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Static access to the parser, matching how the stream constructors here obtain nested parsers
     * such as LogGroup.parser().
     */
    public static Parser<LogBundle> parser() {
      return PARSER;
    }

    @Override
    public Parser<LogBundle> getParserForType() {
      return PARSER;
    }
}

  /**
   * Read view shared by LogGroup and LogGroupBuilder: two repeated message fields and three
   * strings, each string available as text or as raw UTF-8 bytes.
   */
  public interface LogGroupOrBuilder
      extends MessageOrBuilder {

    List<LogEntry> getLogsList();
    LogEntry getLogs(int index);
    int getLogsCount();
    List<? extends LogEntryOrBuilder> 
        getLogsOrBuilderList();
    LogEntryOrBuilder getLogsOrBuilder(
        int index);

    String getSource();
    ByteString getSourceBytes();

    List<LogTag> getLogTagsList();
    LogTag getLogTags(int index);
    int getLogTagsCount();
    List<? extends LogTagOrBuilder> 
        getLogTagsOrBuilderList();
    LogTagOrBuilder getLogTagsOrBuilder(
        int index);

    String getFileName();
    ByteString getFileNameBytes();

    String getContextFlow();
    ByteString getContextFlowBytes();
  }

  /**
   * Group of log entries with shared metadata. Its string fields are held as Object so each can be
   * either a String or a ByteString, converted lazily in the getters and cached in place.
   */
  public static final class LogGroup extends
      GeneratedMessageV3 implements
      LogGroupOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Default group with empty lists and empty strings; the merge and toBuilder methods compare
     * against it by identity.
     */
    private static final LogGroup DEFAULT_INSTANCE = new LogGroup();
    private static final Parser<LogGroup>
        PARSER = new AbstractParser<LogGroup>() {
      @Override
      public LogGroup parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LogGroup(input, extensionRegistry);
      }
    };

    /**
     * Tags read for these fields are 10 for logs, 18 for source, 26 for logTags, 34 for fileName
     * and 42 for contextFlow: each field number shifted left by three, combined with wire type 2.
     */
    public static final int LOGS_FIELD_NUMBER = 1;
    private List<LogEntry> logs_;
    public static final int SOURCE_FIELD_NUMBER = 2;
    /**
     * volatile so that a form converted and stored by one thread's getter is visible to others;
     * two threads converting at once store equal values.
     */
    private volatile Object source_;

    public static final int LOGTAGS_FIELD_NUMBER = 3;
    private List<LogTag> logTags_;
    public static final int FILENAME_FIELD_NUMBER = 4;
    private volatile Object fileName_;

    public static final int CONTEXTFLOW_FIELD_NUMBER = 5;
    private volatile Object contextFlow_;
    private byte memoizedIsInitialized = -1;

    private LogGroup(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starting state for parsing and for DEFAULT_INSTANCE, so fields absent from the input stay
     * empty.
     */
    private LogGroup() {
      logs_ = Collections.emptyList();
      source_ = "";
      logTags_ = Collections.emptyList();
      fileName_ = "";
      contextFlow_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LogGroup();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Same loop as LogBundle's parser, with five known fields. The two repeated fields use
     * separate ownership bits, 0x1 for logs and 0x2 for logTags, and append every occurrence; the
     * three strings keep only their last occurrence, so input with source given twice ends with
     * the second value.
     */
    private LogGroup(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                logs_ = new ArrayList<LogEntry>();
                mutable_bitField0_ |= 0x00000001;
              }
              logs_.add(
                  input.readMessage(LogEntry.parser(), extensionRegistry));
              break;
            }
            case 18: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
              // valid UTF-8, so parsed string fields start out as String.
              String s = input.readStringRequireUtf8();

              source_ = s;
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                logTags_ = new ArrayList<LogTag>();
                mutable_bitField0_ |= 0x00000002;
              }
              logTags_.add(
                  input.readMessage(LogTag.parser(), extensionRegistry));
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              fileName_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              contextFlow_ = s;
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Each list is frozen only if it was allocated; an untouched field keeps the shared empty
        // list.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          logs_ = Collections.unmodifiableList(logs_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          logTags_ = Collections.unmodifiableList(logTags_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LogProto.getLogGroupDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LogProto.getLogGroupAccessorTable()
          .ensureFieldAccessorsInitialized(LogGroup.class, LogGroupBuilder.class);
    }

    @Override
    public List<LogEntry> getLogsList() {
      return logs_;
    }
    @Override
    public List<? extends LogEntryOrBuilder>
        getLogsOrBuilderList() {
      return logs_;
    }
    @Override
    public int getLogsCount() {
      return logs_.size();
    }
    @Override
    public LogEntry getLogs(int index) {
      return logs_.get(index);
    }
    @Override
    public LogEntryOrBuilder getLogsOrBuilder(
        int index) {
      return logs_.get(index);
    }

    /**
     * A ByteString, as stored by getSourceBytes or passed from the builder, is decoded once and
     * the String cached back into source_, so later calls return it directly.
     */
    @Override
    public String getSource() {
      Object ref = source_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        source_ = s;
        return s;
      }
    }
    /**
     * The opposite conversion: the String is encoded to UTF-8 and the ByteString cached, so
     * alternating calls to getSource and getSourceBytes convert each time.
     */
    @Override
    public ByteString
        getSourceBytes() {
      Object ref = source_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        source_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Returns the stored tag list as is, in the order it was read or added.
     */
    @Override
    public List<LogTag> getLogTagsList() {
      return logTags_;
    }
    @Override
    public List<? extends LogTagOrBuilder>
        getLogTagsOrBuilderList() {
      return logTags_;
    }
    @Override
    public int getLogTagsCount() {
      return logTags_.size();
    }
    @Override
    public LogTag getLogTags(int index) {
      return logTags_.get(index);
    }
    @Override
    public LogTagOrBuilder getLogTagsOrBuilder(
        int index) {
      return logTags_.get(index);
    }

    /**
     * Same String-or-ByteString caching as getSource.
     */
    @Override
    public String getFileName() {
      Object ref = fileName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        fileName_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getFileNameBytes() {
      Object ref = fileName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        fileName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public String getContextFlow() {
      Object ref = contextFlow_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        contextFlow_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getContextFlowBytes() {
      Object ref = contextFlow_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        contextFlow_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Returns true after the first call as well, since LogGroup has no required fields.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields by ascending number: all entries, source, all tags, file name, context flow,
     * then unknown fields. An empty string is omitted, so a group with only source "app" writes
     * just tag 18, length 3 and the three bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < logs_.size(); i++) {
        output.writeMessage(1, logs_.get(i));
      }
      // getSourceBytes caches the encoded form in source_ as a side effect, so writeString then
      // finds a ByteString and does not encode again.
      if (!getSourceBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, source_);
      }
      for (int i = 0; i < logTags_.size(); i++) {
        output.writeMessage(3, logTags_.get(i));
      }
      if (!getFileNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, fileName_);
      }
      if (!getContextFlowBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, contextFlow_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo term by term; any change to which fields writeTo emits must be made here
     * too, or the length prefixes written by enclosing messages will not match.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < logs_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, logs_.get(i));
      }
      if (!getSourceBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, source_);
      }
      for (int i = 0; i < logTags_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, logTags_.get(i));
      }
      if (!getFileNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, fileName_);
      }
      if (!getContextFlowBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, contextFlow_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Strings are compared through the getters, so one side holding a String and the other a
     * ByteString with the same text still compare equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LogGroup)) {
        return super.equals(obj);
      }
      LogGroup other = (LogGroup) obj;

      if (!getLogsList()
          .equals(other.getLogsList())) return false;
      if (!getSource()
          .equals(other.getSource())) return false;
      if (!getLogTagsList()
          .equals(other.getLogTagsList())) return false;
      if (!getFileName()
          .equals(other.getFileName())) return false;
      if (!getContextFlow()
          .equals(other.getContextFlow())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Unlike the lists, the string fields are always hashed, even when empty, so an empty source
     * still adds the step (37 * hash) + 2 followed by (53 * hash) + 0.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getLogsCount() > 0) {
        hash = (37 * hash) + LOGS_FIELD_NUMBER;
        hash = (53 * hash) + getLogsList().hashCode();
      }
      hash = (37 * hash) + SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getSource().hashCode();
      if (getLogTagsCount() > 0) {
        hash = (37 * hash) + LOGTAGS_FIELD_NUMBER;
        hash = (53 * hash) + getLogTagsList().hashCode();
      }
      hash = (37 * hash) + FILENAME_FIELD_NUMBER;
      hash = (53 * hash) + getFileName().hashCode();
      hash = (37 * hash) + CONTEXTFLOW_FIELD_NUMBER;
      hash = (53 * hash) + getContextFlow().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parse entry points mirror LogBundle's and all use this type's PARSER.
     */
    public static LogGroup parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogGroup parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogGroup parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogGroup parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogGroup parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogGroup parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogGroup parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static LogGroup parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogGroup parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogGroup parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogGroup parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogGroup parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public LogGroupBuilder newBuilderForType() { return newBuilder(); }
    public static LogGroupBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogGroupBuilder newBuilder(LogGroup prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLogGroup(prototype);
    }
    /**
     * A non-default instance is merged into a fresh builder, which then shares both lists and the
     * string objects until a change forces a copy.
     */
    @Override
    public LogGroupBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new LogGroupBuilder() : new LogGroupBuilder().mergeLogGroup(this);
    }

    @Override
    public LogGroupBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      LogGroupBuilder builder = new LogGroupBuilder(parent);
      return builder;
    }
    /**
     * Builder for LogGroup. Each repeated field has its own list, field-builder slot and ownership
     * bit, and the two fields can be in different modes at once; the string fields are plain
     * String-or-ByteString slots.
     */
    public static final class LogGroupBuilder extends
        GeneratedMessageV3.Builder<LogGroupBuilder> implements
        LogGroupOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return LogProto.getLogGroupDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LogProto.getLogGroupAccessorTable()
            .ensureFieldAccessorsInitialized(LogGroup.class, LogGroupBuilder.class);
      }

      public LogGroupBuilder() {
        maybeForceBuilderInitialization();
      }

      public LogGroupBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The runtime flag, when set, puts both repeated fields into field-builder mode at
       * construction.
       */
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getLogsFieldBuilder();
          getLogTagsFieldBuilder();
        }
      }
      /**
       * Resets all five fields: strings go back to empty, and each list either to the shared empty
       * list or, in field-builder mode, to an emptied field builder.
       */
      @Override
      public LogGroupBuilder clear() {
        super.clear();
        if (logsBuilder == null) {
          logs = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          logsBuilder.clear();
        }
        source_ = "";

        if (logTagsBuilder == null) {
          logTags = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000002);
        } else {
          logTagsBuilder.clear();
        }
        fileName_ = "";

        contextFlow_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LogProto.getLogGroupDescriptor();
      }

      @Override
      public LogGroup getDefaultInstanceForType() {
        return LogGroup.getDefaultInstance();
      }

      @Override
      public LogGroup build() {
        LogGroup result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the string references in whichever form each slot holds, and hands each list over
       * as LogBundleBuilder does: frozen and shared in list mode, built by the field builder
       * otherwise.
       */
      @Override
      public LogGroup buildPartial() {
        LogGroup result = new LogGroup(this);
        int from_bitField0_ = bitField0;
        if (logsBuilder == null) {
          if (((bitField0 & 0x00000001) != 0)) {
            logs = Collections.unmodifiableList(logs);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.logs_ = logs;
        } else {
          result.logs_ = logsBuilder.build();
        }
        result.source_ = source_;
        if (logTagsBuilder == null) {
          if (((bitField0 & 0x00000002) != 0)) {
            logTags = Collections.unmodifiableList(logTags);
            bitField0 = (bitField0 & ~0x00000002);
          }
          result.logTags_ = logTags;
        } else {
          result.logTags_ = logTagsBuilder.build();
        }
        result.fileName_ = fileName_;
        result.contextFlow_ = contextFlow_;
        onBuilt();
        return result;
      }

      @Override
      public LogGroupBuilder mergeFrom(
          Message other) {
        if (other instanceof LogGroup) {
          return mergeLogGroup((LogGroup)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Lists are appended; each string replaces this builder's value only when the other one is
       * non-empty, so merging cannot clear a field. Example: a builder with source "a" merged with
       * a group that has an empty source and fileName "f" ends with source "a" and fileName "f".
       */
      public LogGroupBuilder mergeLogGroup(LogGroup other) {
        if (other == LogGroup.getDefaultInstance()) return this;
        if (logsBuilder == null) {
          if (!other.logs_.isEmpty()) {
            if (logs.isEmpty()) {
              logs = other.logs_;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              ensureLogsIsMutable();
              logs.addAll(other.logs_);
            }
            onChanged();
          }
        } else {
          if (!other.logs_.isEmpty()) {
            if (logsBuilder.isEmpty()) {
              logsBuilder.dispose();
              logsBuilder = null;
              logs = other.logs_;
              bitField0 = (bitField0 & ~0x00000001);
              logsBuilder = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getLogsFieldBuilder() : null;
            } else {
              logsBuilder.addAllMessages(other.logs_);
            }
          }
        }
        // The emptiness test goes through getSource, which may convert other's cached form, while
        // the raw slot is what gets copied.
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          onChanged();
        }
        if (logTagsBuilder == null) {
          if (!other.logTags_.isEmpty()) {
            if (logTags.isEmpty()) {
              logTags = other.logTags_;
              bitField0 = (bitField0 & ~0x00000002);
            } else {
              ensureLogTagsIsMutable();
              logTags.addAll(other.logTags_);
            }
            onChanged();
          }
        } else {
          if (!other.logTags_.isEmpty()) {
            if (logTagsBuilder.isEmpty()) {
              logTagsBuilder.dispose();
              logTagsBuilder = null;
              logTags = other.logTags_;
              bitField0 = (bitField0 & ~0x00000002);
              logTagsBuilder = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getLogTagsFieldBuilder() : null;
            } else {
              logTagsBuilder.addAllMessages(other.logTags_);
            }
          }
        }
        if (!other.getFileName().isEmpty()) {
          fileName_ = other.fileName_;
          onChanged();
        }
        if (!other.getContextFlow().isEmpty()) {
          contextFlow_ = other.contextFlow_;
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * As in LogBundleBuilder, a partly parsed group is merged before the error propagates.
       */
      @Override
      public LogGroupBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LogGroup parsedMessage = null;
        try {
          parsedMessage = LogGroup.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LogGroup) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogGroup(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Two ownership bits: 0x1 for logs and 0x2 for logTags, each set while the matching list is
       * a private ArrayList.
       */
      public int bitField0;

      /**
       * Entry list in list mode; null once getLogsFieldBuilder has taken it over.
       */
      public List<LogEntry> logs =
        Collections.emptyList();
      /**
       * Copies the entry list before the first in-place change after it was shared; the tag list
       * has its own guard using bit 0x2.
       */
      public final void ensureLogsIsMutable() {
        if (!((bitField0 & 0x00000001) != 0)) {
          logs = new ArrayList<LogEntry>(logs);
          bitField0 |= 0x00000001;
         }
      }

      public RepeatedFieldBuilderV3<
          LogEntry, LogEntry.LogEntryBuilder, LogEntryOrBuilder> logsBuilder;

      /**
       * Read-only wrapper over the current entries, or the field builder's message list once in
       * that mode.
       */
      public List<LogEntry> getLogsList() {
        if (logsBuilder == null) {
          return Collections.unmodifiableList(logs);
        } else {
          return logsBuilder.getMessageList();
        }
      }
      public int getLogsCount() {
        if (logsBuilder == null) {
          return logs.size();
        } else {
          return logsBuilder.getCount();
        }
      }
      public LogEntry getLogs(int index) {
        if (logsBuilder == null) {
          return logs.get(index);
        } else {
          return logsBuilder.getMessage(index);
        }
      }
      /**
       * Replaces the entry at index, which must already exist.
       */
      public LogGroupBuilder setLogs(
          int index, LogEntry value) {
        if (logsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogsIsMutable();
          logs.set(index, value);
          onChanged();
        } else {
          logsBuilder.setMessage(index, value);
        }
        return this;
      }
      public LogGroupBuilder setLogs(
          int index, LogEntry.LogEntryBuilder builderForValue) {
        if (logsBuilder == null) {
          ensureLogsIsMutable();
          logs.set(index, builderForValue.build());
          onChanged();
        } else {
          logsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one entry; null is rejected before the list is touched.
       */
      public LogGroupBuilder addLogs(LogEntry value) {
        if (logsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogsIsMutable();
          logs.add(value);
          onChanged();
        } else {
          logsBuilder.addMessage(value);
        }
        return this;
      }
      public LogGroupBuilder addLogs(
          int index, LogEntry value) {
        if (logsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogsIsMutable();
          logs.add(index, value);
          onChanged();
        } else {
          logsBuilder.addMessage(index, value);
        }
        return this;
      }
      /**
       * Stores a snapshot built from the passed entry builder now, not the builder itself.
       */
      public LogGroupBuilder addLogs(
          LogEntry.LogEntryBuilder builderForValue) {
        if (logsBuilder == null) {
          ensureLogsIsMutable();
          logs.add(builderForValue.build());
          onChanged();
        } else {
          logsBuilder.addMessage(builderForValue.build());
        }
        return this;
      }
      public LogGroupBuilder addLogs(
          int index, LogEntry.LogEntryBuilder builderForValue) {
        if (logsBuilder == null) {
          ensureLogsIsMutable();
          logs.add(index, builderForValue.build());
          onChanged();
        } else {
          logsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all given entries in order after making the list private; the helper rejects null
       * elements.
       */
      public LogGroupBuilder addAllLogs(
          Iterable<? extends LogEntry> values) {
        if (logsBuilder == null) {
          ensureLogsIsMutable();
          AbstractMessageLite.Builder
              .addAll(values, logs);
          onChanged();
        } else {
          logsBuilder.addAllMessages(values);
        }
        return this;
      }
      /**
       * Clearing swaps in the shared empty list instead of emptying the current one, which a built
       * group may still hold.
       */
      public LogGroupBuilder clearLogs() {
        if (logsBuilder == null) {
          logs = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
          onChanged();
        } else {
          logsBuilder.clear();
        }
        return this;
      }
      public LogGroupBuilder removeLogs(int index) {
        if (logsBuilder == null) {
          ensureLogsIsMutable();
          logs.remove(index);
          onChanged();
        } else {
          logsBuilder.remove(index);
        }
        return this;
      }
      /**
       * Requesting a nested entry builder moves logs into field-builder mode; the logTags field is
       * not affected.
       */
      public LogEntry.LogEntryBuilder getLogsBuilder(
          int index) {
        return getLogsFieldBuilder().getBuilder(index);
      }
      public LogEntryOrBuilder getLogsOrBuilder(
          int index) {
        if (logsBuilder == null) {
          return logs.get(index);  } else {
          return logsBuilder.getMessageOrBuilder(index);
        }
      }
      public List<? extends LogEntryOrBuilder>
           getLogsOrBuilderList() {
        if (logsBuilder != null) {
          return logsBuilder.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(logs);
        }
      }
      /**
       * Appends a default LogEntry and returns its live builder.
       */
      public LogEntry.LogEntryBuilder addLogsBuilder() {
        return getLogsFieldBuilder().addBuilder(
            LogEntry.getDefaultInstance());
      }
      public LogEntry.LogEntryBuilder addLogsBuilder(
          int index) {
        return getLogsFieldBuilder().addBuilder(
            index, LogEntry.getDefaultInstance());
      }
      public List<LogEntry.LogEntryBuilder>
           getLogsBuilderList() {
        return getLogsFieldBuilder().getBuilderList();
      }
      /**
       * Transfers the entry list and its ownership bit to a new field builder and nulls logs; the
       * clean flag tells the field builder whether changes must be reported upward.
       */
      public final RepeatedFieldBuilderV3<
          LogEntry, LogEntry.LogEntryBuilder, LogEntryOrBuilder>
          getLogsFieldBuilder() {
        if (logsBuilder == null) {
          logsBuilder = new RepeatedFieldBuilderV3<
              LogEntry, LogEntry.LogEntryBuilder, LogEntryOrBuilder>(logs,
              ((bitField0 & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          logs = null;
        }
        return logsBuilder;
      }

      /**
       * Builder-side source slot, String or ByteString, starting empty; getSource and
       * getSourceBytes convert and cache as the message's getters do.
       */
      public Object source_ = "";
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          source_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          source_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the String as given; null is rejected with NullPointerException.
       */
      public LogGroupBuilder setSource(
          String value) {
        Objects.requireNonNull(value);

        source_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's source, which the no-argument constructor set to empty.
       */
      public LogGroupBuilder clearSource() {

        source_ = getDefaultInstance().getSource();
        onChanged();
        return this;
      }
      /**
       * Keeps the bytes only after checkByteStringIsUtf8 accepts them, throwing
       * IllegalArgumentException otherwise, so getSource can decode whatever is stored.
       */
      public LogGroupBuilder setSourceBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        source_ = value;
        onChanged();
        return this;
      }

      /**
       * Tag list in list mode, governed by ownership bit 0x2.
       */
      public List<LogTag> logTags =
        Collections.emptyList();
      /**
       * Copy-on-write for tags, independent of the guard for logs.
       */
      public final void ensureLogTagsIsMutable() {
        if (!((bitField0 & 0x00000002) != 0)) {
          logTags = new ArrayList<LogTag>(logTags);
          bitField0 |= 0x00000002;
         }
      }

      public RepeatedFieldBuilderV3<
          LogTag, LogTag.LogTagBuilder, LogTagOrBuilder> logTagsBuilder;

      public List<LogTag> getLogTagsList() {
        if (logTagsBuilder == null) {
          return Collections.unmodifiableList(logTags);
        } else {
          return logTagsBuilder.getMessageList();
        }
      }
      public int getLogTagsCount() {
        if (logTagsBuilder == null) {
          return logTags.size();
        } else {
          return logTagsBuilder.getCount();
        }
      }
      public LogTag getLogTags(int index) {
        if (logTagsBuilder == null) {
          return logTags.get(index);
        } else {
          return logTagsBuilder.getMessage(index);
        }
      }
      /**
       * Replaces the tag at an existing index; null is rejected in list mode.
       */
      public LogGroupBuilder setLogTags(
          int index, LogTag value) {
        if (logTagsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogTagsIsMutable();
          logTags.set(index, value);
          onChanged();
        } else {
          logTagsBuilder.setMessage(index, value);
        }
        return this;
      }
      public LogGroupBuilder setLogTags(
          int index, LogTag.LogTagBuilder builderForValue) {
        if (logTagsBuilder == null) {
          ensureLogTagsIsMutable();
          logTags.set(index, builderForValue.build());
          onChanged();
        } else {
          logTagsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one tag, copying the list first if it is shared.
       */
      public LogGroupBuilder addLogTags(LogTag value) {
        if (logTagsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogTagsIsMutable();
          logTags.add(value);
          onChanged();
        } else {
          logTagsBuilder.addMessage(value);
        }
        return this;
      }
      public LogGroupBuilder addLogTags(
          int index, LogTag value) {
        if (logTagsBuilder == null) {
          Objects.requireNonNull(value);
          ensureLogTagsIsMutable();
          logTags.add(index, value);
          onChanged();
        } else {
          logTagsBuilder.addMessage(index, value);
        }
        return this;
      }
      public LogGroupBuilder addLogTags(
          LogTag.LogTagBuilder builderForValue) {
        if (logTagsBuilder == null) {
          ensureLogTagsIsMutable();
          logTags.add(builderForValue.build());
          onChanged();
        } else {
          logTagsBuilder.addMessage(builderForValue.build());
        }
        return this;
      }
      public LogGroupBuilder addLogTags(
          int index, LogTag.LogTagBuilder builderForValue) {
        if (logTagsBuilder == null) {
          ensureLogTagsIsMutable();
          logTags.add(index, builderForValue.build());
          onChanged();
        } else {
          logTagsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all given tags in iteration order.
       */
      public LogGroupBuilder addAllLogTags(
          Iterable<? extends LogTag> values) {
        if (logTagsBuilder == null) {
          ensureLogTagsIsMutable();
          AbstractMessageLite.Builder
              .addAll(values, logTags);
          onChanged();
        } else {
          logTagsBuilder.addAllMessages(values);
        }
        return this;
      }
      /**
       * Swaps in the shared empty list and clears bit 0x2, so a later add copies again.
       */
      public LogGroupBuilder clearLogTags() {
        if (logTagsBuilder == null) {
          logTags = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000002);
          onChanged();
        } else {
          logTagsBuilder.clear();
        }
        return this;
      }
      public LogGroupBuilder removeLogTags(int index) {
        if (logTagsBuilder == null) {
          ensureLogTagsIsMutable();
          logTags.remove(index);
          onChanged();
        } else {
          logTagsBuilder.remove(index);
        }
        return this;
      }
      /**
       * Moves tags into field-builder mode and returns the nested builder at index.
       */
      public LogTag.LogTagBuilder getLogTagsBuilder(
          int index) {
        return getLogTagsFieldBuilder().getBuilder(index);
      }
      public LogTagOrBuilder getLogTagsOrBuilder(
          int index) {
        if (logTagsBuilder == null) {
          return logTags.get(index);  } else {
          return logTagsBuilder.getMessageOrBuilder(index);
        }
      }
      public List<? extends LogTagOrBuilder>
           getLogTagsOrBuilderList() {
        if (logTagsBuilder != null) {
          return logTagsBuilder.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(logTags);
        }
      }
      /**
       * Appends a default LogTag and returns its live builder.
       */
      public LogTag.LogTagBuilder addLogTagsBuilder() {
        return getLogTagsFieldBuilder().addBuilder(
            LogTag.getDefaultInstance());
      }
      public LogTag.LogTagBuilder addLogTagsBuilder(
          int index) {
        return getLogTagsFieldBuilder().addBuilder(
            index, LogTag.getDefaultInstance());
      }
      public List<LogTag.LogTagBuilder>
           getLogTagsBuilderList() {
        return getLogTagsFieldBuilder().getBuilderList();
      }
      /**
       * Hands the tags and bit 0x2 to a new field builder, then nulls logTags.
       */
      public final RepeatedFieldBuilderV3<
          LogTag, LogTag.LogTagBuilder, LogTagOrBuilder>
          getLogTagsFieldBuilder() {
        if (logTagsBuilder == null) {
          logTagsBuilder = new RepeatedFieldBuilderV3<
              LogTag, LogTag.LogTagBuilder, LogTagOrBuilder>(logTags,
              ((bitField0 & 0x00000002) != 0),
              getParentForChildren(),
              isClean());
          logTags = null;
        }
        return logTagsBuilder;
      }

      /**
       * File name slot with the same lazy String-or-ByteString handling as source_.
       */
      public Object fileName_ = "";
      public String getFileName() {
        Object ref = fileName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          fileName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFileNameBytes() {
        Object ref = fileName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          fileName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * null is rejected; any other String, including an empty one, is stored.
       */
      public LogGroupBuilder setFileName(
          String value) {
        Objects.requireNonNull(value);

        fileName_ = value;
        onChanged();
        return this;
      }
      /**
       * Back to the default instance's empty file name.
       */
      public LogGroupBuilder clearFileName() {

        fileName_ = getDefaultInstance().getFileName();
        onChanged();
        return this;
      }
      /**
       * The bytes are checked as UTF-8 before being stored.
       */
      public LogGroupBuilder setFileNameBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        fileName_ = value;
        onChanged();
        return this;
      }

      /**
       * Context flow slot, handled like source_ and fileName_.
       */
      public Object contextFlow_ = "";
      public String getContextFlow() {
        Object ref = contextFlow_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          contextFlow_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getContextFlowBytes() {
        Object ref = contextFlow_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          contextFlow_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the text as given after the null check.
       */
      public LogGroupBuilder setContextFlow(
          String value) {
        Objects.requireNonNull(value);

        contextFlow_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's empty context flow.
       */
      public LogGroupBuilder clearContextFlow() {

        contextFlow_ = getDefaultInstance().getContextFlow();
        onChanged();
        return this;
      }
      /**
       * Rejects bytes that are not valid UTF-8 before storing them.
       */
      public LogGroupBuilder setContextFlowBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        contextFlow_ = value;
        onChanged();
        return this;
      }
      /**
       * These overrides narrow their return types to LogGroupBuilder.
       */
      @Override
      public final LogGroupBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final LogGroupBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public LogGroupBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public LogGroupBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public LogGroupBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public LogGroupBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public LogGroupBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public LogGroupBuilder clone() {
        return super.clone();
      }
    }

    public static LogGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public LogGroup getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used by LogBundle's stream constructor to read each nested group.
     */
    public static Parser<LogGroup> parser() {
      return PARSER;
    }

    @Override
    public Parser<LogGroup> getParserForType() {
      return PARSER;
    }
}

  /**
   * Read view for a key/value pair of strings, shared by LogTag and its builder.
   */
  public interface LogTagOrBuilder
      extends MessageOrBuilder {

    String getKey();
    ByteString getKeyBytes();

    String getValue();
    ByteString getValueBytes();
  }

  /**
   * Key/value pair attached to a LogGroup. Both strings are stored as String or ByteString and
   * converted lazily by the getters.
   */
  public static final class LogTag extends
      GeneratedMessageV3 implements
      LogTagOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final LogTag DEFAULT_INSTANCE = new LogTag();
    private static final Parser<LogTag>
        PARSER = new AbstractParser<LogTag>() {
      @Override
      public LogTag parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LogTag(input, extensionRegistry);
      }
    };

    /**
     * Key uses tag 10 and value tag 18, both length-delimited.
     */
    public static final int KEY_FIELD_NUMBER = 1;
    private volatile Object key_;

    public static final int VALUE_FIELD_NUMBER = 2;
    private volatile Object value_;
    private byte memoizedIsInitialized = -1;

    private LogTag(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Both strings start empty, which is also what an absent field reads as.
     */
    private LogTag() {
      key_ = "";
      value_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LogTag();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * No ownership bits are needed since there are no repeated fields. A repeated key or value
     * keeps the last one read; any other tag becomes an unknown field.
     */
    private LogTag(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              String s = input.readStringRequireUtf8();

              key_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              value_ = s;
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Unknown fields are captured even when parsing fails.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LogProto.getLogTagDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LogProto.getLogTagAccessorTable()
          .ensureFieldAccessorsInitialized(LogTag.class, LogTagBuilder.class);
    }

    /**
     * Decodes and caches a ByteString key on first access.
     */
    @Override
    public String getKey() {
      Object ref = key_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        key_ = s;
        return s;
      }
    }
    /**
     * Encodes and caches a String key as UTF-8.
     */
    @Override
    public ByteString
        getKeyBytes() {
      Object ref = key_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        key_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public String getValue() {
      Object ref = value_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        value_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getValueBytes() {
      Object ref = value_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        value_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cannot fail; the flag ends at 1 after the first call.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * An empty key or value is not written, so a tag with both empty and no unknown fields
     * serializes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getKeyBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, key_);
      }
      if (!getValueBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, value_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: key "env" alone gives 1 tag byte + 1 length byte + 3 data bytes = 5.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getKeyBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, key_);
      }
      if (!getValueBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, value_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares decoded text, so the storage form does not matter.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LogTag)) {
        return super.equals(obj);
      }
      LogTag other = (LogTag) obj;

      if (!getKey()
          .equals(other.getKey())) return false;
      if (!getValue()
          .equals(other.getValue())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Both strings are always folded in, key before value, so swapping key and value generally
     * changes the hash.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + KEY_FIELD_NUMBER;
      hash = (53 * hash) + getKey().hashCode();
      hash = (37 * hash) + VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getValue().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parse entry points mirror those of the other types.
     */
    public static LogTag parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogTag parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogTag parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogTag parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogTag parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogTag parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogTag parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static LogTag parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogTag parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogTag parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogTag parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogTag parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public LogTagBuilder newBuilderForType() { return newBuilder(); }
    public static LogTagBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogTagBuilder newBuilder(LogTag prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLogTag(prototype);
    }
    /**
     * Merging a non-default tag copies only its non-empty strings, which for a fresh builder
     * yields the same content.
     */
    @Override
    public LogTagBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new LogTagBuilder() : new LogTagBuilder().mergeLogTag(this);
    }

    @Override
    public LogTagBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      LogTagBuilder builder = new LogTagBuilder(parent);
      return builder;
    }
    /**
     * Builder for LogTag with two string slots and no lists, so there is no ownership bit or field
     * builder.
     */
    public static final class LogTagBuilder extends
        GeneratedMessageV3.Builder<LogTagBuilder> implements
        LogTagOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return LogProto.getLogTagDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LogProto.getLogTagAccessorTable()
            .ensureFieldAccessorsInitialized(LogTag.class, LogTagBuilder.class);
      }

      public LogTagBuilder() {
        maybeForceBuilderInitialization();
      }

      public LogTagBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets both strings to empty.
       */
      @Override
      public LogTagBuilder clear() {
        super.clear();
        key_ = "";

        value_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LogProto.getLogTagDescriptor();
      }

      @Override
      public LogTag getDefaultInstanceForType() {
        return LogTag.getDefaultInstance();
      }

      @Override
      public LogTag build() {
        LogTag result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both slots by reference; String and ByteString cannot be changed, so builder and
       * message can share them.
       */
      @Override
      public LogTag buildPartial() {
        LogTag result = new LogTag(this);
        result.key_ = key_;
        result.value_ = value_;
        onBuilt();
        return result;
      }

      @Override
      public LogTagBuilder mergeFrom(
          Message other) {
        if (other instanceof LogTag) {
          return mergeLogTag((LogTag)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A non-empty key or value from other overwrites this builder's; an empty one leaves it
       * alone, so merging can set but never clear.
       */
      public LogTagBuilder mergeLogTag(LogTag other) {
        if (other == LogTag.getDefaultInstance()) return this;
        if (!other.getKey().isEmpty()) {
          key_ = other.key_;
          onChanged();
        }
        if (!other.getValue().isEmpty()) {
          value_ = other.value_;
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Partial results are merged before a parse error is rethrown.
       */
      @Override
      public LogTagBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LogTag parsedMessage = null;
        try {
          parsedMessage = LogTag.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LogTag) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogTag(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Key slot, starting empty.
       */
      public Object key_ = "";
      public String getKey() {
        Object ref = key_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          key_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getKeyBytes() {
        Object ref = key_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          key_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the given key; null throws NullPointerException.
       */
      public LogTagBuilder setKey(
          String value) {
        Objects.requireNonNull(value);

        key_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's empty key.
       */
      public LogTagBuilder clearKey() {

        key_ = getDefaultInstance().getKey();
        onChanged();
        return this;
      }
      /**
       * Accepts bytes only after a UTF-8 check, which throws IllegalArgumentException on invalid
       * input.
       */
      public LogTagBuilder setKeyBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        key_ = value;
        onChanged();
        return this;
      }

      /**
       * Value slot, starting empty and converted lazily like key_.
       */
      public Object value_ = "";
      public String getValue() {
        Object ref = value_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          value_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          value_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the given value; null throws NullPointerException.
       */
      public LogTagBuilder setValue(
          String value) {
        Objects.requireNonNull(value);

        value_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's empty value.
       */
      public LogTagBuilder clearValue() {

        value_ = getDefaultInstance().getValue();
        onChanged();
        return this;
      }
      /**
       * Checks the bytes as UTF-8 before storing them as the value.
       */
      public LogTagBuilder setValueBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        value_ = value;
        onChanged();
        return this;
      }
      @Override
      public final LogTagBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final LogTagBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public LogTagBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public LogTagBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public LogTagBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public LogTagBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public LogTagBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public LogTagBuilder clone() {
        return super.clone();
      }
    }

    public static LogTag getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public LogTag getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used by LogGroup's stream constructor for each tag-26 field.
     */
    public static Parser<LogTag> parser() {
      return PARSER;
    }

    @Override
    public Parser<LogTag> getParserForType() {
      return PARSER;
    }
}

  /**
   * Read view of a single log record: a 64-bit time and an ordered list of key/value contents.
   */
  public interface LogEntryOrBuilder
      extends MessageOrBuilder {

    long getTime();

    List<LogField> getContentsList();
    LogField getContents(int index);
    int getContentsCount();
    List<? extends LogFieldOrBuilder> 
        getContentsOrBuilderList();
    LogFieldOrBuilder getContentsOrBuilder(
        int index);
  }

  /**
   * One log record. The time is a primitive whose unset value is 0, and the contents are LogField
   * pairs kept in order.
   */
  public static final class LogEntry extends
      GeneratedMessageV3 implements
      LogEntryOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final LogEntry DEFAULT_INSTANCE = new LogEntry();
    private static final Parser<LogEntry>
        PARSER = new AbstractParser<LogEntry>() {
      @Override
      public LogEntry parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LogEntry(input, extensionRegistry);
      }
    };

    /**
     * Time uses wire type 0 (varint), giving tag (1 << 3) | 0 = 8; contents use (2 << 3) | 2 = 18.
     */
    public static final int TIME_FIELD_NUMBER = 1;
    private long time_;

    public static final int CONTENTS_FIELD_NUMBER = 2;
    private List<LogField> contents_;
    private byte memoizedIsInitialized = -1;

    private LogEntry(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Time is left at Java's default of 0, so only the list needs setting.
     */
    private LogEntry() {
      contents_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LogEntry();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads the varint time and appends one LogField per tag-18 field. If time appears twice, the
     * later value wins; contents keep every occurrence in order.
     */
    private LogEntry(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {

              // readInt64 accepts any 64-bit value, including negatives.
              time_ = input.readInt64();
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                contents_ = new ArrayList<LogField>();
                mutable_bitField0_ |= 0x00000001;
              }
              contents_.add(
                  input.readMessage(LogField.parser(), extensionRegistry));
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Freezes contents only if at least one field was read into a new list.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          contents_ = Collections.unmodifiableList(contents_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LogProto.getLogEntryDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LogProto.getLogEntryAccessorTable()
          .ensureFieldAccessorsInitialized(LogEntry.class, LogEntryBuilder.class);
    }

    /**
     * Returns 0 both for an explicit zero and for a missing field; the two cannot be told apart.
     */
    @Override
    public long getTime() {
      return time_;
    }

    @Override
    public List<LogField> getContentsList() {
      return contents_;
    }
    @Override
    public List<? extends LogFieldOrBuilder>
        getContentsOrBuilderList() {
      return contents_;
    }
    @Override
    public int getContentsCount() {
      return contents_.size();
    }
    @Override
    public LogField getContents(int index) {
      return contents_.get(index);
    }
    @Override
    public LogFieldOrBuilder getContentsOrBuilder(
        int index) {
      return contents_.get(index);
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Time is written only when nonzero, so a record with time 0 and no contents serializes to its
     * unknown fields alone; after a round trip the time still reads as 0.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (time_ != 0L) {
        output.writeInt64(1, time_);
      }
      for (int i = 0; i < contents_.size(); i++) {
        output.writeMessage(2, contents_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: time 300 with no contents gives 1 tag byte + 2 varint bytes = 3, while a negative
     * time always costs 10 varint bytes plus the tag.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (time_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(1, time_);
      }
      for (int i = 0; i < contents_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, contents_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Times compare as raw longs, then the content lists element by element.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LogEntry)) {
        return super.equals(obj);
      }
      LogEntry other = (LogEntry) obj;

      if (getTime()
          != other.getTime()) return false;
      if (!getContentsList()
          .equals(other.getContentsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Time is always hashed through Internal.hashLong, which folds the high and low 32 bits
     * together, while contents count only when non-empty.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getTime());
      if (getContentsCount() > 0) {
        hash = (37 * hash) + CONTENTS_FIELD_NUMBER;
        hash = (53 * hash) + getContentsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static LogEntry parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogEntry parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogEntry parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogEntry parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogEntry parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogEntry parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Length-prefixed reading, for streams holding several entries back to back.
     */
    public static LogEntry parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static LogEntry parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogEntry parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogEntry parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogEntry parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogEntry parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public LogEntryBuilder newBuilderForType() { return newBuilder(); }
    public static LogEntryBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogEntryBuilder newBuilder(LogEntry prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLogEntry(prototype);
    }
    @Override
    public LogEntryBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new LogEntryBuilder() : new LogEntryBuilder().mergeLogEntry(this);
    }

    @Override
    public LogEntryBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      LogEntryBuilder builder = new LogEntryBuilder(parent);
      return builder;
    }
    /**
     * Builder for LogEntry: a primitive time slot and one repeated contents field with ownership
     * bit 0x1.
     */
    public static final class LogEntryBuilder extends
        GeneratedMessageV3.Builder<LogEntryBuilder> implements
        LogEntryOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return LogProto.getLogEntryDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LogProto.getLogEntryAccessorTable()
            .ensureFieldAccessorsInitialized(LogEntry.class, LogEntryBuilder.class);
      }

      public LogEntryBuilder() {
        maybeForceBuilderInitialization();
      }

      public LogEntryBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getContentsFieldBuilder();
        }
      }
      /**
       * Resets time to 0 and contents to the shared empty list or an emptied field builder.
       */
      @Override
      public LogEntryBuilder clear() {
        super.clear();
        time_ = 0L;

        if (contentsBuilder == null) {
          contents = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          contentsBuilder.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LogProto.getLogEntryDescriptor();
      }

      @Override
      public LogEntry getDefaultInstanceForType() {
        return LogEntry.getDefaultInstance();
      }

      @Override
      public LogEntry build() {
        LogEntry result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the time and hands the contents list over in the same way as the other builders
       * hand over their lists.
       */
      @Override
      public LogEntry buildPartial() {
        LogEntry result = new LogEntry(this);
        result.time_ = time_;
        if (contentsBuilder == null) {
          if (((bitField0 & 0x00000001) != 0)) {
            contents = Collections.unmodifiableList(contents);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.contents_ = contents;
        } else {
          result.contents_ = contentsBuilder.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public LogEntryBuilder mergeFrom(
          Message other) {
        if (other instanceof LogEntry) {
          return mergeLogEntry((LogEntry)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies time only when other's time is nonzero, through setTime, so merging an entry whose
       * time is 0 keeps this builder's time. Contents are appended after existing ones.
       */
      public LogEntryBuilder mergeLogEntry(LogEntry other) {
        if (other == LogEntry.getDefaultInstance()) return this;
        if (other.getTime() != 0L) {
          setTime(other.getTime());
        }
        if (contentsBuilder == null) {
          if (!other.contents_.isEmpty()) {
            if (contents.isEmpty()) {
              contents = other.contents_;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              ensureContentsIsMutable();
              contents.addAll(other.contents_);
            }
            onChanged();
          }
        } else {
          if (!other.contents_.isEmpty()) {
            if (contentsBuilder.isEmpty()) {
              contentsBuilder.dispose();
              contentsBuilder = null;
              contents = other.contents_;
              bitField0 = (bitField0 & ~0x00000001);
              contentsBuilder = 
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getContentsFieldBuilder() : null;
            } else {
              contentsBuilder.addAllMessages(other.contents_);
            }
          }
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, including a partial entry, before rethrowing a parse error.
       */
      @Override
      public LogEntryBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LogEntry parsedMessage = null;
        try {
          parsedMessage = LogEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LogEntry) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogEntry(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Single ownership bit, for contents.
       */
      public int bitField0;

      /**
       * Builder time slot, 0 until set.
       */
      public long time_ ;
      public long getTime() {
        return time_;
      }
      /**
       * Any long is accepted, including 0 and negatives; setting 0 leaves the time out of the
       * serialized output.
       */
      public LogEntryBuilder setTime(long value) {
        
        time_ = value;
        onChanged();
        return this;
      }
      /**
       * Same effect on output as setTime(0).
       */
      public LogEntryBuilder clearTime() {
        
        time_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Contents in list mode; null once getContentsFieldBuilder takes over.
       */
      public List<LogField> contents =
        Collections.emptyList();
      /**
       * Copy-on-write guard for contents.
       */
      public final void ensureContentsIsMutable() {
        if (!((bitField0 & 0x00000001) != 0)) {
          contents = new ArrayList<LogField>(contents);
          bitField0 |= 0x00000001;
         }
      }

      public RepeatedFieldBuilderV3<
          LogField, LogField.LogFieldBuilder, LogFieldOrBuilder> contentsBuilder;

      public List<LogField> getContentsList() {
        if (contentsBuilder == null) {
          return Collections.unmodifiableList(contents);
        } else {
          return contentsBuilder.getMessageList();
        }
      }
      public int getContentsCount() {
        if (contentsBuilder == null) {
          return contents.size();
        } else {
          return contentsBuilder.getCount();
        }
      }
      public LogField getContents(int index) {
        if (contentsBuilder == null) {
          return contents.get(index);
        } else {
          return contentsBuilder.getMessage(index);
        }
      }
      /**
       * Replaces the field at an existing index.
       */
      public LogEntryBuilder setContents(
          int index, LogField value) {
        if (contentsBuilder == null) {
          Objects.requireNonNull(value);
          ensureContentsIsMutable();
          contents.set(index, value);
          onChanged();
        } else {
          contentsBuilder.setMessage(index, value);
        }
        return this;
      }
      public LogEntryBuilder setContents(
          int index, LogField.LogFieldBuilder builderForValue) {
        if (contentsBuilder == null) {
          ensureContentsIsMutable();
          contents.set(index, builderForValue.build());
          onChanged();
        } else {
          contentsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one LogField after copying a shared list.
       */
      public LogEntryBuilder addContents(LogField value) {
        if (contentsBuilder == null) {
          Objects.requireNonNull(value);
          ensureContentsIsMutable();
          contents.add(value);
          onChanged();
        } else {
          contentsBuilder.addMessage(value);
        }
        return this;
      }
      public LogEntryBuilder addContents(
          int index, LogField value) {
        if (contentsBuilder == null) {
          Objects.requireNonNull(value);
          ensureContentsIsMutable();
          contents.add(index, value);
          onChanged();
        } else {
          contentsBuilder.addMessage(index, value);
        }
        return this;
      }
      public LogEntryBuilder addContents(
          LogField.LogFieldBuilder builderForValue) {
        if (contentsBuilder == null) {
          ensureContentsIsMutable();
          contents.add(builderForValue.build());
          onChanged();
        } else {
          contentsBuilder.addMessage(builderForValue.build());
        }
        return this;
      }
      public LogEntryBuilder addContents(
          int index, LogField.LogFieldBuilder builderForValue) {
        if (contentsBuilder == null) {
          ensureContentsIsMutable();
          contents.add(index, builderForValue.build());
          onChanged();
        } else {
          contentsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Adds every field in iteration order.
       */
      public LogEntryBuilder addAllContents(
          Iterable<? extends LogField> values) {
        if (contentsBuilder == null) {
          ensureContentsIsMutable();
          AbstractMessageLite.Builder
              .addAll(values, contents);
          onChanged();
        } else {
          contentsBuilder.addAllMessages(values);
        }
        return this;
      }
      /**
       * Swaps in the shared empty list instead of clearing a list a built entry may hold.
       */
      public LogEntryBuilder clearContents() {
        if (contentsBuilder == null) {
          contents = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
          onChanged();
        } else {
          contentsBuilder.clear();
        }
        return this;
      }
      public LogEntryBuilder removeContents(int index) {
        if (contentsBuilder == null) {
          ensureContentsIsMutable();
          contents.remove(index);
          onChanged();
        } else {
          contentsBuilder.remove(index);
        }
        return this;
      }
      /**
       * Moves contents into field-builder mode and returns the nested builder at index.
       */
      public LogField.LogFieldBuilder getContentsBuilder(
          int index) {
        return getContentsFieldBuilder().getBuilder(index);
      }
      public LogFieldOrBuilder getContentsOrBuilder(
          int index) {
        if (contentsBuilder == null) {
          return contents.get(index);  } else {
          return contentsBuilder.getMessageOrBuilder(index);
        }
      }
      public List<? extends LogFieldOrBuilder>
           getContentsOrBuilderList() {
        if (contentsBuilder != null) {
          return contentsBuilder.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(contents);
        }
      }
      /**
       * Appends a default LogField and returns its live builder.
       */
      public LogField.LogFieldBuilder addContentsBuilder() {
        return getContentsFieldBuilder().addBuilder(
            LogField.getDefaultInstance());
      }
      public LogField.LogFieldBuilder addContentsBuilder(
          int index) {
        return getContentsFieldBuilder().addBuilder(
            index, LogField.getDefaultInstance());
      }
      public List<LogField.LogFieldBuilder>
           getContentsBuilderList() {
        return getContentsFieldBuilder().getBuilderList();
      }
      /**
       * Moves the list and its ownership flag into a new field builder and nulls contents.
       */
      public final RepeatedFieldBuilderV3<
          LogField, LogField.LogFieldBuilder, LogFieldOrBuilder>
          getContentsFieldBuilder() {
        if (contentsBuilder == null) {
          contentsBuilder = new RepeatedFieldBuilderV3<
              LogField, LogField.LogFieldBuilder, LogFieldOrBuilder>(contents,
              ((bitField0 & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          contents = null;
        }
        return contentsBuilder;
      }
      @Override
      public final LogEntryBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final LogEntryBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public LogEntryBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public LogEntryBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public LogEntryBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public LogEntryBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public LogEntryBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public LogEntryBuilder clone() {
        return super.clone();
      }
    }

    public static LogEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public LogEntry getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used by LogGroup's stream constructor for each tag-10 field.
     */
    public static Parser<LogEntry> parser() {
      return PARSER;
    }

    @Override
    public Parser<LogEntry> getParserForType() {
      return PARSER;
    }
}

  /**
   * Read view for one key/value content pair of a log entry.
   */
  public interface LogFieldOrBuilder
      extends MessageOrBuilder {

    String getKey();
    ByteString getKeyBytes();

    String getValue();
    ByteString getValueBytes();
  }

  /**
   * Key/value pair inside a LogEntry; same layout and handling as LogTag, but with its own
   * descriptor and accessor table.
   */
  public static final class LogField extends
      GeneratedMessageV3 implements
      LogFieldOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final LogField DEFAULT_INSTANCE = new LogField();
    private static final Parser<LogField>
        PARSER = new AbstractParser<LogField>() {
      @Override
      public LogField parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LogField(input, extensionRegistry);
      }
    };

    /**
     * Key is field 1 (tag 10) and value is field 2 (tag 18).
     */
    public static final int KEY_FIELD_NUMBER = 1;
    private volatile Object key_;

    public static final int VALUE_FIELD_NUMBER = 2;
    private volatile Object value_;
    private byte memoizedIsInitialized = -1;

    private LogField(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private LogField() {
      key_ = "";
      value_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LogField();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Same two-string loop as LogTag's: the last occurrence wins and unknown tags are kept.
     */
    private LogField(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              String s = input.readStringRequireUtf8();

              key_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              value_ = s;
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LogProto.getLogFieldDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LogProto.getLogFieldAccessorTable()
          .ensureFieldAccessorsInitialized(LogField.class, LogFieldBuilder.class);
    }

    /**
     * Caches the decoded String in key_ after the first conversion.
     */
    @Override
    public String getKey() {
      Object ref = key_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        key_ = s;
        return s;
      }
    }
    /**
     * Caches the UTF-8 bytes in key_; alternating with getKey converts each time.
     */
    @Override
    public ByteString
        getKeyBytes() {
      Object ref = key_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        key_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public String getValue() {
      Object ref = value_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        value_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getValueBytes() {
      Object ref = value_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        value_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Empty strings are skipped; key "k" with value "v" writes 0x0A 0x01 k 0x12 0x01 v, six bytes
     * in all.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getKeyBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, key_);
      }
      if (!getValueBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, value_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached after the first call; key "k" alone comes to 3 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getKeyBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, key_);
      }
      if (!getValueBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, value_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares key and value text, then unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LogField)) {
        return super.equals(obj);
      }
      LogField other = (LogField) obj;

      if (!getKey()
          .equals(other.getKey())) return false;
      if (!getValue()
          .equals(other.getValue())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Key and value are always hashed, even when empty.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + KEY_FIELD_NUMBER;
      hash = (53 * hash) + getKey().hashCode();
      hash = (37 * hash) + VALUE_FIELD_NUMBER;
      hash = (53 * hash) + getValue().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static LogField parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogField parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogField parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogField parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogField parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogField parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogField parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static LogField parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogField parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static LogField parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LogField parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogField parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public LogFieldBuilder newBuilderForType() { return newBuilder(); }
    public static LogFieldBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogFieldBuilder newBuilder(LogField prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLogField(prototype);
    }
    @Override
    public LogFieldBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new LogFieldBuilder() : new LogFieldBuilder().mergeLogField(this);
    }

    @Override
    public LogFieldBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      LogFieldBuilder builder = new LogFieldBuilder(parent);
      return builder;
    }
    /**
     * Builder for LogField: two string slots and no lists.
     */
    public static final class LogFieldBuilder extends
        GeneratedMessageV3.Builder<LogFieldBuilder> implements
        LogFieldOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return LogProto.getLogFieldDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LogProto.getLogFieldAccessorTable()
            .ensureFieldAccessorsInitialized(LogField.class, LogFieldBuilder.class);
      }

      public LogFieldBuilder() {
        maybeForceBuilderInitialization();
      }

      public LogFieldBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets key and value to empty.
       */
      @Override
      public LogFieldBuilder clear() {
        super.clear();
        key_ = "";

        value_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LogProto.getLogFieldDescriptor();
      }

      @Override
      public LogField getDefaultInstanceForType() {
        return LogField.getDefaultInstance();
      }

      @Override
      public LogField build() {
        LogField result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Shares both slots with the new message by reference.
       */
      @Override
      public LogField buildPartial() {
        LogField result = new LogField(this);
        result.key_ = key_;
        result.value_ = value_;
        onBuilt();
        return result;
      }

      @Override
      public LogFieldBuilder mergeFrom(
          Message other) {
        if (other instanceof LogField) {
          return mergeLogField((LogField)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only the non-empty strings from other, so merging never clears a key or value.
       */
      public LogFieldBuilder mergeLogField(LogField other) {
        if (other == LogField.getDefaultInstance()) return this;
        if (!other.getKey().isEmpty()) {
          key_ = other.key_;
          onChanged();
        }
        if (!other.getValue().isEmpty()) {
          value_ = other.value_;
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * A partly parsed field is merged before the parse error is rethrown.
       */
      @Override
      public LogFieldBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LogField parsedMessage = null;
        try {
          parsedMessage = LogField.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LogField) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLogField(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Key slot, String or ByteString, starting empty.
       */
      public Object key_ = "";
      public String getKey() {
        Object ref = key_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          key_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getKeyBytes() {
        Object ref = key_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          key_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the key as given; null throws NullPointerException.
       */
      public LogFieldBuilder setKey(
          String value) {
        Objects.requireNonNull(value);

        key_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's empty key.
       */
      public LogFieldBuilder clearKey() {

        key_ = getDefaultInstance().getKey();
        onChanged();
        return this;
      }
      /**
       * UTF-8 check first, then the bytes are stored unchanged.
       */
      public LogFieldBuilder setKeyBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        key_ = value;
        onChanged();
        return this;
      }

      /**
       * Value slot, handled like key_.
       */
      public Object value_ = "";
      public String getValue() {
        Object ref = value_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          value_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          value_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the value as given; null throws NullPointerException.
       */
      public LogFieldBuilder setValue(
          String value) {
        Objects.requireNonNull(value);

        value_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's empty value.
       */
      public LogFieldBuilder clearValue() {

        value_ = getDefaultInstance().getValue();
        onChanged();
        return this;
      }
      /**
       * UTF-8 check first, then the bytes are stored unchanged.
       */
      public LogFieldBuilder setValueBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        checkByteStringIsUtf8(value);

        value_ = value;
        onChanged();
        return this;
      }
      /**
       * These overrides narrow their return types to LogFieldBuilder.
       */
      @Override
      public final LogFieldBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final LogFieldBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public LogFieldBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public LogFieldBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public LogFieldBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public LogFieldBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public LogFieldBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public LogFieldBuilder clone() {
        return super.clone();
      }
    }

    public static LogField getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public LogField getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used by LogEntry's stream constructor for each tag-18 field.
     */
    public static Parser<LogField> parser() {
      return PARSER;
    }

    @Override
    public Parser<LogField> getParserForType() {
      return PARSER;
    }
}
}
