/*
 * Builds custom dialogs through a fluent Builder. The setters only record values. show() creates a
 * new PromptDialog, fills the prompt_dialog layout, wires the buttons and shows it, so one builder
 * can show several dialogs. A button appears only when it has a listener, and its click passes the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to that listener. Nothing closes the dialog unless
 * the listener does.
 */
package com.ixravik.appconverter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.provideodownloader.R;

/**
 * A dialog with an icon, a title, a message and up to two buttons. View style 2 gives the header a
 * coloured bar; any other style leaves it plain.
 */
public class PromptDialog extends Dialog {

    /**
     * Callback for the dialog's buttons: which is DialogInterface.BUTTON_POSITIVE for button 1 and
     * BUTTON_NEGATIVE for button 2.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, int which);
    }

    public PromptDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title, message, button1Text, button2Text;
        private OnClickListener button1Listener, button2Listener;
        /**
         * An Integer, so that null can mean "keep the layout's colour", since every int is a real
         * colour.
         */
        private Integer button1TextColor;
        /**
         * icon 0 means no icon. viewStyle 2 selects the coloured header, and any other value
         * leaves it plain.
         */
        private int icon, viewStyle;
        /**
         * Back presses close the dialog unless this is set to false.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setViewStyle(int viewStyle) {
            this.viewStyle = viewStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setButton1(CharSequence text, OnClickListener listener) {
            button1Text = text;
            button1Listener = listener;
            return this;
        }

        public Builder setButton2(CharSequence text, OnClickListener listener) {
            button2Text = text;
            button2Listener = listener;
            return this;
        }

        public Builder setButton1TextColor(int color) {
            button1TextColor = color;
            return this;
        }

        public PromptDialog show() {
            final PromptDialog dialog = new PromptDialog(context);
            // Must come before setContentView, because Android refuses window features once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.prompt_dialog);
            dialog.setCancelable(cancelable);

            TextView titleView = dialog.findViewById(R.id.prompt_title);
            titleView.setText(title);
            if (viewStyle == 2) {
                dialog.findViewById(R.id.prompt_header).setBackgroundColor(context.getResources().getColor(R.color.lib_back));
                titleView.setTextColor(Color.WHITE);
            }
            // The icon view is shown only when an icon resource was given.
            if (icon != 0) {
                ImageView iconView = dialog.findViewById(R.id.prompt_icon);
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            }
            ((TextView) dialog.findViewById(R.id.prompt_message)).setText(message);

            // The button is returned even when hidden, so the colour is applied whether or not
            // button 1 has a listener.
            Button button1 = bindButton(dialog, R.id.prompt_button1, button1Text, button1Listener, DialogInterface.BUTTON_POSITIVE);
            if (button1TextColor != null) {
                button1.setTextColor(button1TextColor);
            }
            bindButton(dialog, R.id.prompt_button2, button2Text, button2Listener, DialogInterface.BUTTON_NEGATIVE);

            dialog.show();
            return dialog;
        }

        private Button bindButton(final PromptDialog dialog, int id, CharSequence text,
                                  final OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            // Without a listener the text is ignored and the button keeps the visibility the
            // layout gives it.
            if (listener != null) {
                button.setText(text);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not dismissed here; the listener must call dismiss if the
                        // dialog should close.
                        listener.onClick(dialog, which);
                    }
                });
            }
            return button;
        }
    }
}
