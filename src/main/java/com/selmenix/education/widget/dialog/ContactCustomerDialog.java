/*
 * Builds and shows the contact-customer dialog, filling the title and number from string
 * resources. On confirm it places a phone call if the call permission is already granted.
 */
package com.selmenix.education.widget.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.PayFragmentBean;

public class ContactCustomerDialog {

    public static void show(FragmentManager manager, final FragmentActivity activity) {
        final ContactCusDialogFragment contactCusDialogFragment = ContactCusDialogFragment.instance();
        PayFragmentBean payFragmentBean = new PayFragmentBean();
        payFragmentBean.setTitle(activity.getString(R.string.dialog_customer));
        payFragmentBean.setContent(activity.getString(R.string.contact_customer_phone));
        contactCusDialogFragment.setItemBean(payFragmentBean);
        contactCusDialogFragment.setIOnComfirmClickListener(new ContactCusDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                // The same string resource is used for the displayed number and for the tel: URI,
                // so the two always match.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.getString(R.string.contact_customer_phone)));
                // The call starts only when CALL_PHONE is already granted. Otherwise nothing
                // happens, no permission is requested, and the dialog stays open.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    activity.startActivity(intent);
                    contactCusDialogFragment.dismiss();
                }
            }
        });
        // The tag lets the fragment manager find this dialog instance later.
        contactCusDialogFragment.show(manager, "contactCusDialog");
    }
}
