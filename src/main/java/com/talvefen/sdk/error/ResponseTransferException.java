/*
 * Checked exception with the four usual Exception constructors, each passing its message and cause
 * straight to the superclass.
 */
package com.talvefen.sdk.error;

public class ResponseTransferException extends Exception {

	public ResponseTransferException() {
		super();
	}

	public ResponseTransferException(String detailMessage) {
		super(detailMessage);
	}

	public ResponseTransferException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public ResponseTransferException(Throwable cause) {
		super(cause);
	}

}
