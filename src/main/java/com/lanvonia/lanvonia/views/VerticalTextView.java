/*
 * A TextView that shows its text one character per line by putting a newline between the
 * characters each time text is set.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView {

  public VerticalTextView(final Context context) {
    this(context,null);
  }

  public VerticalTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // Null or empty text is passed through unchanged.
    if(TextUtils.isEmpty(text)){
      super.setText(text, type);
    }else{
      StringBuffer ssbText = new StringBuffer();
      int length = text.length();
      // "ABC" becomes "A\nB\nC", with no newline after the last character. The rebuild goes by
      // UTF-16 char and through toString, so surrogate pairs are split and styling spans are
      // dropped.
      for(int i=0;i<length;i++){

        String tempStr = text.toString();
        tempStr = tempStr.subSequence(i,i+1).toString();
        ssbText.append(tempStr);
        if(i<length-1){
          ssbText.append("\n");
        }
      }
      super.setText(ssbText, type);
    }
  }
}
