/*
 * Binds each downloaded category to one row layout, showing its type name, its file count followed
 * by "个文件", and "共" followed by its total size.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadedCategoryInfo;

/**
 * 已下载的分类列表
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedCategoryInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DownloadedCategoryInfo item) {
        convertCategory(helper, item);
    }

    public DownloadedAdapter() {
        super(R.layout.item_downloaded);
    }

    protected void convertCategory(BaseViewHolder helper, DownloadedCategoryInfo item) {
        // Each setter returns the holder, so the three texts chain; count and size go through %s,
        // so a count of 5 shows "5个文件" and the size appears as given after "共".
        helper
                .setText(R.id.downloaded_type_tv, item.typename)
                .setText(R.id.downloaded_file_count_tv, String.format("%s个文件", item.count))
                .setText(R.id.downloaded_file_size_tv, String.format("共%s", item.size));
    }
}
