/*
 * Bottom-anchored, full-width dialog that offers camera, gallery or cancel for choosing an avatar.
 * Cancel dismisses it, while camera and gallery only forward to the IOnSelect listener and leave
 * the dialog open.
 */
package com.selmenix.education.widget.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmenix.education.R;

/** 上传头像的dialog */
public class AvatarChoseFragment extends AbsDialogFragment {

    /**
     * Must be set through setIOnSelect before camera or gallery is tapped. The click handlers call
     * it without a null check, so a missing listener throws NullPointerException.
     */
    private IOnSelect mListener;

    public static AvatarChoseFragment instance(){

        return new AvatarChoseFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog window exists. It sizes the window to the full
        // screen width and pins it to the bottom edge.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int w = dm.widthPixels;
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root layout's size is ignored; onStart sets the window
        // size instead.
        View v = inflater.inflate(R.layout.fragment_chose_avatar, null);

        Button cameraBtn = (Button) v.findViewById(R.id.chose_avatar_camera);
        Button galleryBtn = (Button) v.findViewById(R.id.chose_avatar_gallery);
        Button cancleBtn = (Button) v.findViewById(R.id.chose_avatar_cancel);

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here. Closing it after a choice is up to the
                // listener.
                mListener.openCamara();
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openGallary();
            }
        });

        return v;
    }

    public void setIOnSelect(IOnSelect listener){
        this.mListener = listener;
    }

    /**
     * Callbacks for the two source buttons, invoked from the click handlers in initView.
     */
    public interface IOnSelect{
        void openCamara();
        void openGallary();
    }

}
