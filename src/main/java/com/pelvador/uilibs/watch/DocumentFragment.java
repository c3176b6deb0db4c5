/*
 * Shows the current document page as an image loaded with Glide, or an empty placeholder when the
 * URL is empty. showDoc can be called before the view exists or after it is destroyed; the URL is
 * then kept in pendingUrl and shown by the next onCreateView. onDestroyView nulls the view
 * references so that later calls take that pending path.
 */
package com.pelvador.uilibs.watch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvonia.lanvonia.R;

/**
 * The live's document (PPT) tab: shows the page the host is on.
 */
public class DocumentFragment extends Fragment implements WatchContract.DocumentView {
    private ImageView docImage;
    private View emptyView;
    private String pendingUrl;

    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pelvador_document_fragment, container, false);
        docImage = (ImageView) view.findViewById(R.id.pelvador_doc_image);
        emptyView = view.findViewById(R.id.pelvador_doc_empty);
        if (pendingUrl != null) {
            showDoc(pendingUrl);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        docImage = null;
        emptyView = null;
    }

    @Override
    public void showDoc(String url) {
        if (docImage == null) {
            // Only the latest URL is kept while there is no view; earlier ones are overwritten.
            pendingUrl = url;
            return;
        }
        // Cleared once shown, so a recreated view does not load a stale page.
        pendingUrl = null;
        if (TextUtils.isEmpty(url)) {
            docImage.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        docImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(docImage);
    }
}
