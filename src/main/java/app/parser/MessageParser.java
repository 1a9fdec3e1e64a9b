/*
 * Declares a parser for one message type as a set of overloads and holds no state of its own. Each
 * method pairs an input form with an optional ExtensionRegistryLite. The methods fall into
 * parseFrom, parsePartialFrom and two delimited stream families. All behavior, including how the
 * partial forms differ from the full ones, lies with implementations.
 */
package app.parser;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Parses one MessageType from a byte array, stream, ByteString, ByteBuffer or CodedInputStream. Every
 * overload reports input it cannot parse by throwing InvalidProtocolBufferException, never by returning a
 * value.
 */
public interface MessageParser<MessageType> {

	MessageType parseFrom(
      byte[] data) throws InvalidProtocolBufferException;
	
	/**
	 * InputStream input appears in all four families.
	 */
	MessageType parseFrom(
	      InputStream data) throws InvalidProtocolBufferException;
	
	MessageType parseFrom(
	      ByteString data) throws InvalidProtocolBufferException;

	/**
	 * Each parsePartialFrom overload takes the same input kinds as a parseFrom overload, with or
	 * without an ExtensionRegistryLite.
	 */
	MessageType parsePartialFrom (ByteString input) throws InvalidProtocolBufferException;

	MessageType parsePartialFrom (byte[] input) throws InvalidProtocolBufferException;

	/**
	 * off and len select len bytes of data, starting at index off, as the input. The registry
	 * supplies the extensions to recognize while parsing.
	 */
	MessageType parseFrom(
      byte[] data, int off, int len,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
	
  MessageType parseFrom(
      InputStream data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

	/**
	 * The delimited overloads take only an InputStream, with or without a registry. The plain
	 * families also accept arrays, ByteString, ByteBuffer and CodedInputStream.
	 */
	MessageType parseDelimitedFrom(
			InputStream input) throws InvalidProtocolBufferException;

	MessageType parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

	MessageType parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

	MessageType parseFrom(
      ByteString input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

	/**
	 * Overloads without an ExtensionRegistryLite accept the same inputs as those that take one.
	 */
	MessageType parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

	/**
	 * CodedInputStream is protobuf's own byte reader, so callers that already hold one can parse
	 * from it directly.
	 */
	MessageType parseFrom(
      CodedInputStream input) throws InvalidProtocolBufferException;

	MessageType parsePartialFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

	MessageType parsePartialFrom(
      InputStream input) throws InvalidProtocolBufferException;

  MessageType parsePartialDelimitedFrom(
      InputStream input) throws InvalidProtocolBufferException;

	/**
	 * Both parseFrom and parsePartialFrom offer this off/len form, with and without a registry.
	 */
	MessageType parseFrom(
	      byte[] data, int off, int len) throws InvalidProtocolBufferException;

  MessageType parsePartialFrom(
      byte[] data, int off, int len) throws InvalidProtocolBufferException;

  MessageType parsePartialFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
  
  MessageType parsePartialFrom(
      ByteString buf,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

  /**
   * Parse a message from a {@code ByteBuffer}.
   */
  MessageType parseFrom(ByteBuffer buff) throws InvalidProtocolBufferException;

  MessageType parsePartialDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

  MessageType parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

  /**
   * ByteBuffer input exists for parseFrom only without a registry, and for parsePartialFrom only
   * with one.
   */
  MessageType parsePartialFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

  MessageType parsePartialFrom(
      CodedInputStream input) throws InvalidProtocolBufferException;

  MessageType parsePartialFrom(
      byte[] data, int off, int len,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

}
