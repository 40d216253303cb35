package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.common.util.AppContext;
import com.ellafen.universal_vision_technology.R;

public class MessageToast extends Toast{
        private static Toast toast;
        private static TextView messageView;

        public MessageToast(Context context) {
            super(context);
        }

        /**
         * Make a centered toast shifted by the given offsets.
         *
         * @param context  The context to use. Usually your {@link android.app.Application}
         *                 or {@link android.app.Activity} object.
         * @param text     The text to show.  Can be formatted text.
         * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
         *                 {@link #LENGTH_LONG}
         * @param x
         * @param y
         */
        public static Toast makeTextWithGravity(Context context, CharSequence text, int duration, int x, int y) {
            Toast toast = new Toast(context);
            toast = MessageToast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, x, y);
            return toast;
        }
    public static void showMessage(String msg) {
        if(toast == null){
            toast = MessageToast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        }else{
            ((TextView) toast.getView().findViewById(R.id.message)).setText(msg);
        }
        toast.show();
    }

    public static void showMessageAt(String msg,int x,int y) {
        if(toast == null){
            toast = MessageToast.makeTextWithGravity(AppContext.getContext(),msg, Toast.LENGTH_SHORT,x,y);
        }else{
            ((TextView) toast.getView().findViewById(R.id.message)).setText(msg);
            toast.setGravity(Gravity.CENTER, x, y);
        }
        toast.show();
    }

    /**
     * Make a centered toast with the custom toast layout.
     *
     * @param context  The context to use. Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     *
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast, null);
        messageView = (TextView) view
                .findViewById(R.id.message);
        messageView.setText(text);
        result.setView(view);
        result.setGravity(Gravity.CENTER,0,0);
        result.setDuration(duration);
        return result;
    }
}
