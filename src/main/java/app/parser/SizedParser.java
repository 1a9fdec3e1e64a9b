package app.parser;

import com.google.protobuf.MessageLite;

/**
 * A MessageLite that also reports a byte count as a long and a size as an int.
 */
public interface SizedParser extends MessageLite{
	long getByteCount();

    int getSize();
}
