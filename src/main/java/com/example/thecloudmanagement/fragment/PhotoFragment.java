/*
 * Shows one image full-screen in a zoomable PhotoView. newInstance stores the url in the fragment
 * arguments, onCreate reads it back, and onCreateView passes it through ImagUtils.setProductImgUrl
 * before Glide loads it. Tapping the photo closes the hosting activity.
 */
package com.example.thecloudmanagement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.utils.ImagUtils;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoFragment extends Fragment {


    private String url;

    private PhotoView mPhotoView;


    /**
     * The url goes into arguments rather than a constructor so the framework can restore it when
     * it recreates the fragment.
     */
    public static PhotoFragment newInstance(String url) {

        PhotoFragment ft = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        ft.setArguments(bundle);
        return ft;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException if the fragment was built without newInstance, because
        // getArguments() is then null.
        url = getArguments().getString("url");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_photo,container,false);
        mPhotoView= (PhotoView) view.findViewById(R.id.photoview);

        mPhotoView.setOnPhotoTapListener((view1, x, y) -> {

            getActivity().finish();
            // Called right after finish so the closing activity uses the fade-out animation and no
            // enter animation.
            getActivity().overridePendingTransition(0,R.anim.activity_alpha_out);
        });

        Glide.with(getActivity()).load(ImagUtils.setProductImgUrl(url)).into(mPhotoView);

        return view;
    }
}
