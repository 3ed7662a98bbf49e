/*
 * Encodes an ssid, a device type character and a mac into a list of int symbols. It writes 400
 * sync values (1 to 4 repeated), then ten 4-symbol headers with the total length and the mac
 * checksum. Next come four 4-symbol ssid-length fields, then ten copies of the body split into
 * indexed, checksummed blocks. getOutput returns the filled prefix of the buffer.
 */
package com.talvefen.sdk.smartconfig;

import java.util.Arrays;

public class PacketEncoder {
	private int[] output;
	private int size;

	public PacketEncoder(char deviceType, String mac, String ssid) {
		output = new int[32 * 1024];
		size = 0;

		writeSync();

		for (int i = 0; i < 10; i++) {
			encodeHeader(mac, ssid);
		}

		for (int i = 0; i < 4; i++) {
			encodeLength(ssid);
		}

		for (int i = 0; i < 10; i++) {
			byte[] ssidBytes = ssid.getBytes();
			byte[] body = new byte[ssidBytes.length + 1 + mac.getBytes().length];
			System.arraycopy(ssidBytes, 0, body, 0, ssidBytes.length);
			body[ssidBytes.length] = (byte) deviceType;
			System.arraycopy(mac.getBytes(), 0, body, ssidBytes.length + 1,
					mac.getBytes().length);

			byte[] part = new byte[4];
			int j;
			// For ssid "home" and a 12-byte mac the body is 17 bytes, giving full blocks 0 to 3; j
			// is left at 4 and reused below for the 1-byte remainder.
			for (j = 0; j < body.length / 4; j++) {
				System.arraycopy(body, j * 4, part, 0, part.length);
				encodeBlock(j, part);
			}

			if (body.length % 4 != 0) {
				part = new byte[body.length % 4];
				System.arraycopy(body, j * 4, part, 0, part.length);
				encodeBlock(j, part);
			}
		}
	}

	public int[] getOutput() {
		return Arrays.copyOf(output, size);
	}

	private void push(int byteValue) {
		output[size++] = byteValue;
	}

	/**
	 * Bitwise checksum, low bit first: when the crc's low bit differs from the data bit, the crc
	 * is shifted right and XORed with 0x8c, otherwise it is only shifted. Empty input gives 0, and
	 * results stay within 0 to 255.
	 */
	private int crc8(byte[] data) {
		byte crc = 0x00;
		byte extract;
		byte sum;
		int len = data.length;
		int index = 0;
		while ((len--) > 0) {
			extract = data[index++];
			for (byte tempI = 8; tempI != 0; tempI--) {
				sum = (byte) ((byte) ((byte) (crc & 0xff) ^ (byte) (extract & 0xff)) & 0xff);
				sum = (byte) (sum & 0x01);
				crc = (byte) ((crc & 0xff) >>> 1);
				if (sum != 0) {
					crc = (byte) ((byte) (crc & 0xff) ^ 0x8c);
				}
				extract = (byte) ((extract & 0xff) >>> 1);
			}
		}
		return crc & 0xff;
	}

	private int crc8(String data) {
		return crc8(data.getBytes());
	}

	private void writeSync() {
		for (int i = 0; i < 100; i++) {
			for (int s = 0x1; s <= 0x04; s++) {
				push(s);
			}
		}
	}

	private void encodeHeader(String mac, String ssid) {
		int length = mac.getBytes().length + ssid.getBytes().length + 1;
		int[] header = new int[4];
		header[0] = 0x00 | ((length >>> 4) & 0xf);
		// A zero high nibble is sent as 8 instead, so length 9 yields a first symbol of 0x08
		// rather than 0x00.
		if (header[0] == 0)
			header[0] = 8;
		header[1] = 0x10 | (length & 0xf);
		int crc = crc8(mac);
		header[2] = 0x20 | ((crc >>> 4) & 0xf);
		header[3] = 0x30 | (crc & 0xf);
		for (int h : header) {
			push(h);
		}
	}

	private void encodeLength(String ssid) {
		int length = ssid.getBytes().length;
		int[] lengthHeader = new int[4];
		lengthHeader[0] = 0x40 | ((length >>> 4) & 0xf);
		lengthHeader[1] = 0x50 | (length & 0xf);
		int crc = crc8(new byte[] { (byte) length });
		lengthHeader[2] = 0x60 | ((crc >>> 4) & 0xf);
		lengthHeader[3] = 0x70 | (crc & 0xf);
		for (int h : lengthHeader) {
			push(h);
		}
	}

	private void encodeBlock(int index, byte[] data) {
		byte[] body = new byte[data.length + 1];
		body[0] = (byte) (index & 0xff);
		System.arraycopy(data, 0, body, 1, data.length);
		int crc = crc8(body);
		int[] header = new int[2 + data.length];
		header[0] = (0x80 | crc);
		header[1] = (0x80 | index);

		for (int i = 0; i < data.length; i++) {
			header[i + 2] = (0x100 | (data[i] & 0xff));
		}

		for (int h : header) {
			push(h);
		}
	}
}
