/*
 * A demo screen that builds one QuickAction holding two titled items with icons and a
 * ContextActionItem. It then passes that same QuickAction to the listeners of three buttons in its
 * layout.
 */
package net.londatiga.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import net.garvotec.android.gaugebattwidget.pro.R;

public class NewQuickAction3DActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_quick_action_main);

		ActionItem item1 = new ActionItem();
		
		item1.setTitle("Dashboard");
		item1.setIcon(getResources().getDrawable(R.drawable.dashboard));
		
		ActionItem item2 = new ActionItem();
		
		item2.setTitle("Users & Groups");
		item2.setIcon(getResources().getDrawable(R.drawable.kontak));
		
		final QuickAction quickAction = new QuickAction(this);
		
		quickAction.addActionItem(item1);
		quickAction.addActionItem(item2);
		quickAction.addActionItem(new ContextActionItem(this));
		
		// findViewById looks in the layout set by setContentView above, so that call must come
		// first or the buttons are not found.
		Button btn1 = (Button) findViewById(R.id.btn1);
		// All three button listeners receive the single QuickAction built above, not separate
		// copies.
		btn1.setOnClickListener(new Button1Listener(quickAction));
		
		Button btn2 = (Button) findViewById(R.id.btn2);
		btn2.setOnClickListener(new Button2Listener(quickAction));
		
		Button btn3 = (Button) findViewById(R.id.btn3);
		btn3.setOnClickListener(new Button3Listener(quickAction));
	}
}
