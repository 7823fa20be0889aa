/*
 * A Handler on the activity's main looper: an INIT_FINISH message shows its obj, which must be a
 * String, as a long toast, and other codes do nothing.
 */
package org.bravalin.yiqianyu.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Activity context;

	public IAPHandler(Activity context) {
		super(context.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
