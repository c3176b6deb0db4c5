/*
 * Holds one page of asanas along with three category lists: level, effect and target area. parse()
 * must run after the fields are filled, before categoryIds or categoryNames on list items are
 * read. It groups the three lists under the keys "1" to "3", builds an id-to-name table from them,
 * and then splits each asana's comma-separated category ids into numbers and matching names.
 */
package com.lanvonia.lanvonia.bean.lesson;

import android.util.SparseArray;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 体式课程
 */

public class AsanasResp extends PageResponse implements Serializable {
    /**
     * Filled by deserialization. parse() needs all three category lists and asanasesList to be
     * non-null, because it iterates them without a null check.
     */
    private List<AsanasClassificationBean> asanasLevelList;
    private List<AsanasClassificationBean> asanasEffectlList;
    private List<AsanasClassificationBean> asanasAimatList;
    private List<AsanasesListBean> asanasesList;

    public List<AsanasClassificationBean> getAsanasLevelList() {
        return asanasLevelList;
    }


    /**
     * 功效/难度-二级
     */
    public List<AsanasClassificationBean> getAsanasEffectlList() {
        return asanasEffectlList;
    }


    /**
     * 修炼部位-二级
     */
    public List<AsanasClassificationBean> getAsanasAimatList() {
        return asanasAimatList;
    }


    /**
     * 具体瑜伽数据
     */
    public List<AsanasesListBean> getAsanasesList() {
        return asanasesList;
    }


    /**
     * parse() fills this map with the keys "1", "2" and "3" for the level, effect and target-area
     * lists.
     */
    public Map<String, List<AsanasClassificationBean>> level2_categories = new HashMap<>();


    /**
     * One category choice. ischeck holds selection state, and its setter returns this so it can be
     * chained.
     */
    public static class AsanasClassificationBean {
        private int id;
        private String asanasCategoryName;
        private boolean ischeck;

        public boolean isIscheck() {
            return ischeck;
        }

        public AsanasClassificationBean setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
            return this;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAsanasCategoryName() {
            return asanasCategoryName;
        }
    }


    /**
     * One asana in the list. categoryIds and categoryNames start empty and are filled only by
     * parse().
     */
    public static class AsanasesListBean {
        private String asanas2categoryids;
        private String asanasStreamMediaFilename;
        private String asanasName;
        private String asanasNameQuanpin;
        private int id;
        private String asanasSmallPicUrl;
        private String asanasVedioFilename;

        public List<Integer> categoryIds = new ArrayList<>();
        // AsanasesListBean 最终显示的分类标签
        public List<String> categoryNames = new ArrayList<>();

        public String getAsanasNameQuanpin() {
            return asanasNameQuanpin;
        }

        public String getAsanasVedioFilename() {
            return asanasVedioFilename;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAsanasName() {
            return asanasName;
        }

        public String getAsanasSmallPicUrl() {
            return asanasSmallPicUrl;
        }

        public String getAsanasStreamMediaFilename() {
            return asanasStreamMediaFilename;
        }
    }

    // 数字如： 1,2,3,  19,20
 static    Pattern PatternInt = Pattern.compile("\\w+");

    /**
     * 解析二级分类及体式所属分类，
     * 知道体式列表过滤需要显示的分类目录
     */
    public void parse() {
        // 解析二级分类
        level2_categories.put("1", asanasLevelList);
        // If parse() runs again, these puts overwrite the same three keys, so the map still has
        // three entries.
        level2_categories.put("2", asanasEffectlList);
        level2_categories.put("3", asanasAimatList);

        // Must run before the id parsing, because that step looks names up in the table built
        // here.
        initAllCategories();
        parseAllAsanasCategoryIds();
    }

    /**
     * 记录所有的分类
     */
    private SparseArray<String> allCategories = new SparseArray<>();

    /**
     * Merges every category from all three lists into the id-to-name table. An id found in more
     * than one list keeps whichever name was put last, and HashMap iteration order decides which
     * that is.
     */
    private void initAllCategories() {
        Set<Map.Entry<String, List<AsanasClassificationBean>>> entrySet = level2_categories.entrySet();
        Iterator<Map.Entry<String, List<AsanasClassificationBean>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<AsanasClassificationBean>> next = iterator.next();
            for (AsanasClassificationBean item : next.getValue()) {
                allCategories.put(item.id, item.asanasCategoryName);
            }
        }
    }

    /**
     * 解析所有体式列表中的分类id
     */
    private void parseAllAsanasCategoryIds() {
        // Each asana's asanas2categoryids must be non-null. Running parse() twice adds the same
        // ids and names to the lists a second time.
        for (AsanasesListBean item : asanasesList) {
            // PatternInt matches runs of word characters, so commas and spaces act as separators.
            // For example, "1,2,3,  19,20" gives the tokens 1, 2, 3, 19 and 20.
            Matcher matcher = PatternInt.matcher(item.asanas2categoryids);
            while (matcher.find()) {
                String group = matcher.group();
                // Each token must be a decimal integer, because Integer.valueOf throws
                // NumberFormatException on anything else.
                Integer categoryId = Integer.valueOf(group);
                item.categoryIds.add(categoryId);
                // SparseArray.get returns null for an id not in the table. Such an id stays in
                // categoryIds but adds no name, so categoryNames can be shorter than categoryIds.
                String categoryName = allCategories.get(categoryId);
                if (categoryName != null) {
                    item.categoryNames.add(categoryName);
                }
            }
        }

    }

}
