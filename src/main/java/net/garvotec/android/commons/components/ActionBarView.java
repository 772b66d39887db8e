/*
 * Compound action bar item that inflates an icon, a label and two dividers into itself, and is
 * configured from XML attributes or setters. The setters find child views by id, so they work only
 * after inflateLayout has run, which both constructors do first. On touch-down it paints a
 * translucent highlight and hands the clearing to ClearBackgroundTask, which removes it about 100
 * ms later on the UI thread.
 */
package net.garvotec.android.commons.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Action bar item view with an icon, a text and dividers.
 */
public class ActionBarView extends LinearLayout implements View.OnTouchListener {

    public ActionBarView(Context context) {
        super(context);
        inflateLayout();
        setOnTouchListener(this);
    }

    /**
     * Attributes are applied after inflation because they write into the inflated children.
     */
    public ActionBarView(Context context, AttributeSet attrSet){
        super(context, attrSet);
        inflateLayout();
        applyAttributes(attrSet);
        setOnTouchListener(this);
    }

    /**
     * Attributes are matched by bare name in any namespace. src and text are read as resource ids
     * with 0 as the fallback, and first and dividerAfter are read as booleans defaulting to false.
     */
    private void applyAttributes(AttributeSet attrSet){
        for (int i = 0; i < attrSet.getAttributeCount(); i++){
            String attrName = attrSet.getAttributeName(i);
            if (attrName.equals("src")){
                setIconResourceId(attrSet.getAttributeResourceValue(i, 0));
            }
            if (attrName.equals("text")){
                setText(getResources().getString(attrSet.getAttributeResourceValue(i, 0)));
            }
            if (attrName.equals("first")) {
                setFirst(attrSet.getAttributeBooleanValue(i, false));
            }
            if (attrName.equals("dividerAfter")) {
                setDividerAfter(attrSet.getAttributeBooleanValue(i, false));
            }
        }
    }

    private void inflateLayout(){
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.action_bar_view, this);
    }

    /**
     * first hides the leading divider. setPhoneMode also sets this divider, so whichever of the
     * two runs last decides its visibility.
     */
    public void setFirst(boolean first) {
        View divider = findViewById(R.id.action_bar_view_divider);
        divider.setVisibility(first ? View.GONE : View.VISIBLE );
    }

    /**
     * The trailing divider is shown only when it is asked for, the reverse of setFirst's logic.
     */
    public void setDividerAfter(boolean dividerAfter) {
        View dividerAfterView = findViewById(R.id.action_bar_view_divider_after);
        dividerAfterView.setVisibility(dividerAfter ? View.VISIBLE : View.GONE);
    }

    public void setIconResourceId(int iconResourceId){
        ((ImageView)findViewById(R.id.action_bar_view_icon)).setImageResource(iconResourceId);
    }

    public void setText(CharSequence text){
        ((TextView)findViewById(R.id.action_bar_view_text)).setText(text);
    }

    /**
     * Phone mode hides the label and the leading divider, leaving only the icon. Turning it off
     * shows the divider again even if setFirst(true) had hidden it.
     */
    public void setPhoneMode(boolean phoneMode){
        TextView textView = (TextView)findViewById(R.id.action_bar_view_text);
        View divider = findViewById(R.id.action_bar_view_divider);
        if (phoneMode){
            textView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false so the touch is not consumed and click listeners still fire.
     */
    @Override
    public synchronized boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            // 0x20ffffff is white at alpha 0x20 (32/255, about 12% opacity).
            setBackgroundColor(0x20ffffff);
            // the highlight is cleared again after a short delay
            new ClearBackgroundTask(this).execute();
        }
        return false;
    }
}
