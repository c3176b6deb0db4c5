/*
 * A link span for the feedback screen. It colours its text from a named colour resource, and when
 * tapped it opens its URL with an ACTION_VIEW intent started from the activity's context. If no
 * activity can handle the link, the failure is logged rather than thrown.
 */
package com.vivo.sdkplugin.account.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceUtils;

class UserFeedBackActivity$MyURLSpan extends URLSpan {
   final UserFeedBackActivity activity;

   public UserFeedBackActivity$MyURLSpan(UserFeedBackActivity activity, String url) {
      super(url);
      this.activity = activity;
   }

   public void updateDrawState(TextPaint paint) {
      super.updateDrawState(paint);
      paint.setColor(ResourceUtils.getColor("vivo_text_unselect_color"));
   }

   public void onClick(View view) {
      Uri uri = Uri.parse(this.getURL());
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      // Browser.EXTRA_APPLICATION_ID tells the browser which app opened the link, so repeated
      // links from this app can reuse the same browser window.
      intent.putExtra("com.android.browser.application_id", this.activity.context.getPackageName());

      // ActivityNotFoundException is raised when no installed app handles the URI; catching it
      // keeps the tap from crashing the screen.
      try {
         this.activity.context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         LogUtils.error("UserFeedBackActivity", "Actvity was not found for intent, " + intent.toString());
      }

   }
}
