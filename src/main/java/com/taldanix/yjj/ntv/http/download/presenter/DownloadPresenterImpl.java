package com.taldanix.yjj.ntv.http.download.presenter;

import com.taldanix.yjj.ntv.http.download.model.DownloadListener;
import com.taldanix.yjj.ntv.http.download.view.IDownloadView;

import java.io.File;

public class DownloadPresenterImpl implements IDownloadPresenter {
    private IDownloadView iDownloadView;

    /**
     * The stored view may be null; DownloadService passes null.
     */
    public DownloadPresenterImpl(IDownloadView iDownloadView) {
        this.iDownloadView = iDownloadView;
    }

    @Override
    public void download(String url, File outPath, DownloadListener downloadListener) {
    }
}
