package app.parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Parses one MessageType from a byte array, stream, ByteSource, ByteBuffer or CodedReader. Every
 * overload reports input it cannot parse by throwing InvalidMessageException, never by returning a
 * value.
 */
public interface MessageParser<MessageType> {

	MessageType parseFrom(
      byte[] data) throws InvalidMessageException;
	
	MessageType parseFrom(
	      InputStream data) throws InvalidMessageException;
	
	MessageType parseFrom(
	      ByteSource data) throws InvalidMessageException;

	/**
	 * Each parsePartialFrom overload takes the same input kinds as a parseFrom overload, with or
	 * without an ExtensionRegistry.
	 */
	MessageType parsePartialFrom (ByteSource input) throws InvalidMessageException;

	MessageType parsePartialFrom (byte[] input) throws InvalidMessageException;

	/**
	 * Only the len bytes of data starting at index off are read, so off and len must lie within
	 * the array.
	 */
	MessageType parseFrom(
      byte[] data, int off, int len,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;
	
  MessageType parseFrom(
      InputStream data,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

	MessageType parseDelimitedFrom(
			InputStream input) throws InvalidMessageException;

	MessageType parseDelimitedFrom(
			InputStream input,
			ExtensionRegistry extensionRegistry) throws InvalidMessageException;

	MessageType parseFrom(
      byte[] data,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

	MessageType parseFrom(
      ByteSource input,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

	/**
	 * Overloads without an ExtensionRegistry accept the same inputs as those that take one.
	 */
	MessageType parseFrom(
      CodedReader input,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

	MessageType parseFrom(
      CodedReader input) throws InvalidMessageException;

	MessageType parsePartialFrom(
      InputStream input,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

	MessageType parsePartialFrom(
      InputStream input) throws InvalidMessageException;

  MessageType parsePartialDelimitedFrom(
      InputStream input) throws InvalidMessageException;

	MessageType parseFrom(
	      byte[] data, int off, int len) throws InvalidMessageException;

  MessageType parsePartialFrom(
      byte[] data, int off, int len) throws InvalidMessageException;

  MessageType parsePartialFrom(
      byte[] data,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;
  
  MessageType parsePartialFrom(
      ByteSource buf,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

  /**
   * Parse a message from a {@code ByteBuffer}.
   */
  MessageType parseFrom(ByteBuffer buff) throws InvalidMessageException;

  MessageType parsePartialDelimitedFrom(
      InputStream input,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

  MessageType parsePartialFrom(
      CodedReader input,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

  MessageType parsePartialFrom(
      ByteBuffer data,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

  MessageType parsePartialFrom(
      CodedReader input) throws InvalidMessageException;

  MessageType parsePartialFrom(
      byte[] data, int off, int len,
      ExtensionRegistry extensionRegistry) throws InvalidMessageException;

}
