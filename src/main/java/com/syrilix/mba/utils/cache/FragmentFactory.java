/*
 * Supplies fragments by TAB_ constant, keeping one instance per constant in a shared static map so
 * that repeated requests return the same object. createFragment(int) fills this cache on first
 * use. removeFragment and destroyFragments drop entries, so the next request for those tabs builds
 * a new instance. createFragment(Class) builds an instance by reflection and never caches it.
 */
package com.syrilix.mba.utils.cache;

import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.fragment.MainDiscoverFragment;
import com.syrilix.mba.fragment.MainHomeFragment;
import com.syrilix.mba.fragment.MainMeFragment;
import com.syrilix.mba.fragment.MainSubjectFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fragment 工厂
 *
 */
public class FragmentFactory {

    public static final int TAB_HOME = 0;
    public static final int TAB_BUY = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_ME = 3;
    /**
     * Keyed by TAB_ value; an entry stays until removeFragment or destroyFragments removes it.
     */
    private static Map<Integer, BaseFragment> fragments = new ConcurrentHashMap<>();

    /**
     * 创建fragment
     *
     * @param type 请使用TAB_开头的静态变量
     * @return 返回一个BaseFragment，记得判断null
     */
    public static BaseFragment createFragment(int type) {
        BaseFragment fragment = fragments.get(type);
        if (fragment == null) {
            switch (type) {
                case TAB_HOME:
                    fragment = new MainHomeFragment();
                    break;
                case TAB_BUY:
                    fragment = new MainSubjectFragment();
                    break;
                case TAB_DISCOVER:
                    fragment = new MainDiscoverFragment();
                    break;
                case TAB_ME:
                    fragment = new MainMeFragment();
                    break;
                default:
                    break;
            }
            // An unknown type such as 7 leaves fragment null, so nothing is cached and null is
            // returned.
            if (fragment != null)
                fragments.put(type, fragment);
        }
        return fragment;
    }

    /**
     * 销毁所有fragment
     */
    public static void destroyFragments() {
        fragments.clear();
    }

    /**
     * 移除fragment
     */
    public static void removeFragment(int tag) {
        fragments.remove(tag);
    }


    public static BaseFragment createFragment(Class<?> clazz) {
        BaseFragment fragment = null;
        try {
            // Needs an accessible no-argument constructor of a BaseFragment subclass; any failure,
            // including a failed cast, is printed and yields null.
            fragment = (BaseFragment) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

}
