package com.talvefen.sdk.util;

import android.content.DialogInterface;

final class DismissOnClickAlias implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
