/*
 * Public entry to the data API helper, built from the caller's application context.
 */
package com.talvefen.sdk.api.v1.agent;

import android.content.Context;

import com.talvefen.sdk.api.v1.base.DataAPIHelper;

public class DataAgent extends DataAPIHelper {

   public DataAgent(Context context) {
      super(context.getApplicationContext());
   }
}
