/*
 * Shows a fixed confirmation layout whose close button finishes the activity. View lookups go
 * through findCachedView, which remembers each findViewById result by id so repeated lookups skip
 * the search.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;

import java.util.HashMap;

public final class LoanVoucherSuccessActivity extends AppCompatActivity {
   private HashMap viewCache;

   public View findCachedView(int id) {
      // The cache map is created on first lookup and keyed by view id.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View viewInHashMap = (View) this.viewCache.get(id);
      // A null result is stored too, so an id absent from the layout is searched for again on
      // every call.
      if(viewInHashMap == null) {
         viewInHashMap = this.findViewById(id);
         this.viewCache.put(id, viewInHashMap);
      }

      return viewInHashMap;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_loan_voucher_success);
      ((Button)this.findCachedView(R.id.closeBtn)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         @Instrumented
         public final void onClick(View it) {
            VdsAgent.onClick(this, it);
            LoanVoucherSuccessActivity.this.finish();
         }
      }));
   }
}
