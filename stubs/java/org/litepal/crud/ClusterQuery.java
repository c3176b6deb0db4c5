// Stand-in for LitePal 1.x (not on Maven Central): a query built from where/order/limit/offset, run on a model's table.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String[] mConditions;
    String mOrderBy;
    String mLimit;
    String mOffset;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public ClusterQuery offset(int value) {
        mOffset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limit = mLimit;
        if (mOffset != null) {
            limit = mOffset + "," + (mLimit == null ? "-1" : mLimit);
        }
        return DataSupport.query(modelClass, mConditions, mOrderBy, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        String saved = mLimit;
        mLimit = "1";
        List<T> list = find(modelClass);
        mLimit = saved;
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.countWhere(modelClass, mConditions);
    }
}
