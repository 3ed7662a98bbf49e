/*
 * Checked exception built like ResponseTransferException: four constructors that hand message and
 * cause to Exception unchanged.
 */
package com.talvefen.sdk.error;

public class WaitNextTransferException extends Exception {

	public WaitNextTransferException() {
		super();
	}

	public WaitNextTransferException(String detailMessage) {
		super(detailMessage);
	}

	public WaitNextTransferException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}

	public WaitNextTransferException(Throwable cause) {
		super(cause);
	}

}
