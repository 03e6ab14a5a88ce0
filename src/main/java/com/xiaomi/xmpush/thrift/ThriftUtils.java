package com.xiaomi.xmpush.thrift;

import org.apache.thrift.protocol.a$a;

public class ThriftUtils {
	// Fills the given Thrift object from its serialized bytes.
	public static <T extends org.apache.thrift.TBase<T, ?>> void deserialize(T message, byte[] bytes)
			throws org.apache.thrift.TException {
		if (bytes == null)
			throw new org.apache.thrift.TException("the message byte is empty.");

		// The deserializing protocol is built with the input length, so each call needs its own
		// instance rather than a shared one.
		new org.apache.thrift.TDeserializer(new org.apache.thrift.protocol.l$a(true, true, bytes.length)).deserialize(message, bytes);
	}

	// Returns null if the object is null or cannot be serialized.
	public static <T extends org.apache.thrift.TBase<T, ?>> byte[] toBytes(T message) {
		byte[] bytes = null;
		if (message != null)
			try {
				// Serialization failures are logged and swallowed, so callers must treat null as
				// failure.
				bytes = new org.apache.thrift.TSerializer(new a$a()).serialize(message);
			} catch (org.apache.thrift.TException e) {
				com.xiaomi.channel.commonutils.logger.Logger.log("convertThriftObjectToBytes catch TException.", e);
			}
		return bytes;
	}
}
