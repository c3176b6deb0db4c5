/*
 * Keeps short recent-search lists in a SharedPreferences file named after the user id read when
 * the singleton is first created. Each list lives under a caller-given key as one comma-joined
 * string, newest first, with a trailing comma, and holds at most three terms. saveHistory moves or
 * inserts a term at the front, loadHistory splits the string back into beans and skips empty
 * pieces, and removeHistory deletes one term. After the signed-in user changes, resetInstance must
 * be called so that the next getInstance opens the new user's file.
 */
package com.lanvonia.lanvonia.wake.search.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.search.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryManager {

    public static final String HISTORY_KEY = "search_history";
    public static final String USER_KEY = "search_user";

    /**
     * Created lazily; its preference file stays bound to the user id seen at that moment.
     */
    private static SearchHistoryManager instance = null;
    private SharedPreferences preferences;

    private SearchHistoryManager() {
        String userId = String.valueOf(UserSession.getInstance().getUserId());
        preferences = Utils.getApp().getSharedPreferences(userId, Context.MODE_PRIVATE);
    }

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    /**
     * 保存搜索记录
     */
    public void saveHistory(SearchHistoryBean searchHistoryObject, String key) {
        // An empty term is not stored.
        if(searchHistoryObject.searchHistory.length()<1){
            return;
        }
        String objectList = preferences.getString(key,"");
        // split drops trailing empty strings, so "b,a,c," becomes [b, a, c].
        List<String> list = new ArrayList<String>(Arrays.asList(objectList.split(",")));
        List<String> newList = new ArrayList<>();
        // 去重
        for (int i=0;i<list.size();i++){
            if(searchHistoryObject.searchHistory.equals(list.get(i))){
                list.remove(i);
                break;
            }

        }
        // 先移除再从头开始添加
        list.add(0,searchHistoryObject.searchHistory);

        // Saving "d" into [c, b, a] gives four entries, trimmed to [d, c, b].
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }

        if(list.size()>0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j=0;j<list.size();j++){
                stringBuilder.append(list.get(j) + ",");
            }
            // commit writes synchronously before returning.
            preferences.edit().putString(key, stringBuilder.toString()).commit();
        }else{
            preferences.edit().putString(key, searchHistoryObject.searchHistory + ",").commit();
        }


    }

    /**
     * 获取搜索记录
     */
    public List<SearchHistoryBean> loadHistory(String key) {
        String objectList = preferences.getString(key,"");
        String[] strings = objectList.split(",");
        List<SearchHistoryBean> historyList = new ArrayList<>();
        if(strings!=null&&strings.length>0){
            for (int i=0;i<strings.length;i++){
                // Empty pieces are skipped, so a stored empty string yields an empty list.
                if(!TextUtils.isEmpty(strings[i])){
                    SearchHistoryBean historyBean = new SearchHistoryBean().setContent(strings[i]);
                    historyList.add(historyBean);
                }
            }
        }
        return historyList;
    }

    public void removeHistory(SearchHistoryBean bean,String key){
        if(bean.searchHistory.length()<1){
            return;
        }

        String objectList = preferences.getString(key, "");
        List<String> list = new ArrayList<>(Arrays.asList(objectList.split(",")));
         if(list.size()<=0){
             return;
         }
        for (int i=0;i<list.size();i++){
            if(bean.searchHistory.equals(list.get(i))){
                list.remove(i);
                break;
            }
        }
        if (list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j=0;j<list.size();j++){
                stringBuilder.append(list.get(j) + ",");
            }
            preferences.edit().putString(key, stringBuilder.toString()).commit();
        }else{
            // When the last term is removed, the key is set to an empty string, which loadHistory
            // reads as no history.
            preferences.edit().putString(key, "").commit();
        }

    }

    /**
     * 清掉内存的单例模式
     */
    public void resetInstance(){
        instance = null;
    }

    /**
     * 清掉该用户的搜索记录
     */
    public void clearHistory(){
        // Clears every key in this user's file, so all lists stored through this manager are
        // wiped, not just one key.
        preferences.edit().clear().commit();

    }
}
