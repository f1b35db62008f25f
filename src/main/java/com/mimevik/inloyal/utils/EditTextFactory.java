/*
 * Builds single-line LightEditText fields. Each field gets a tag, a hint, full width with a bottom
 * gap, a bordered background, a maximum width in ems and a Next keyboard action. A string code
 * chosen by the caller picks its input type.
 */
package com.mimevik.inloyal.utils;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.view.edittextviews.LightEditText;

public class EditTextFactory
{
    /**
     * The tag lets a caller find the field again later with findViewWithTag. The input type is set
     * through the shared setInputType, so fields built here match any other EditText configured
     * with the same code.
     */
    public static LightEditText create(Context context, String tag,  String hint, int maxEMS, String inputType) {
        LightEditText editText = new LightEditText(context);
        editText.setTag(tag);
        editText.setHint(hint);
        setInputType(editText, inputType);
        editText.setSingleLine();
        editText.setLayoutParams(createLayoutParams());
        editText.setMaxEms(maxEMS);
        editText.setBackgroundResource(R.drawable.text_field_border);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Padding is in left, top, right, bottom order: margin_12 on three sides and
        // padding_medium on the right, each converted to pixels by getDimensionPixelSize.
        editText.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_12),context.getResources().getDimensionPixelSize(R.dimen.margin_12)
                ,context.getResources().getDimensionPixelSize(R.dimen.padding_medium),context.getResources().getDimensionPixelSize(R.dimen.margin_12));
        return editText;
    }

    private static LinearLayout.LayoutParams createLayoutParams()
    {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin is 32 raw pixels, not dp, so the gap between fields looks smaller on
        // denser screens.
        layoutParams.bottomMargin = 32;
        return layoutParams;

    }

    /**
     * Input type by the merchant's code, "1" to "7"; any other code keeps the widget's default, and a
     * null code throws in the switch.
     */
    public static void setInputType(EditText editText, String inputType) {
        switch (inputType)
        {
            case "1":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "2":
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            // Codes 2 and 3 give the same plain text keyboard.
            case "3":
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "4":
                // Code 4 gives an email keyboard without suggestions.
                editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS| InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "5":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case "6":
                editText.setInputType(InputType.TYPE_CLASS_DATETIME);
                // Code 6 keeps the field enabled but not focusable, so it cannot be typed into and
                // no keyboard appears, while a tap still reaches any click listener set on it.
                editText.setEnabled(true);
                editText.setFocusable(false);
                break;
            case "7":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                break;
        }
    }
}
