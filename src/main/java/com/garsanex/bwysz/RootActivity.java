/*
 * Base activity that shows the BDGameSDK floating view while resumed and closes it on pause.
 */
package com.garsanex.bwysz;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;

public class RootActivity extends Activity{

	@Override
	protected void onResume() {
		super.onResume();
		BDGameSDK.showFloatView(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BDGameSDK.closeFloatView(this);
	}
	
	
}
