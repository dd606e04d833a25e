package com.velsazo.mystart.util;

import androidx.fragment.app.Fragment;

import com.velsazo.mystart.fragment.BaseDashboardFragment;

/**
 * Helper class to generate a class using only a String and calling it once.
 */
public class ClassLoader {

    private static final String FRAGMENT_PATH = "com.velsazo.mystart.fragment.";


    /**
     * Returns null when the class is missing or cannot be created. The class needs an accessible
     * no-argument constructor. A class of another type throws ClassCastException, which is not
     * caught here.
     */
    private static <T> T instantiateObject(String fullClassName, Class<T> objectClass) {
        Class<?> loadedClass;
        T generatedObject = null;
        try {
            loadedClass = Class.forName(fullClassName);

            generatedObject = objectClass.cast(loadedClass.newInstance());

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return generatedObject;
    }

    /**
     * Finds and instantiates an object with only the name.
     *
     * @param fragmentName String... Name of the fragment without the suffix Fragment.
     * @return Fragment... Generated fragment. This can be null as an exception is caught.
     */
    public static Fragment findFragmentByClassName(String fragmentName) {
        // For example, "News" loads com.velsazo.mystart.fragment.NewsFragment.
        return instantiateObject(FRAGMENT_PATH + fragmentName + "Fragment", Fragment.class);
    }
    /**
     * Finds and instantiates an object with only the name.
     *
     * @param dashboardFragmentName String... Name of the fragment without the prefix Dashboard and the suffix Fragment.
     * @return Fragment... Generated fragment. This can be null as an exception is caught.
     */
    public static BaseDashboardFragment findDashboardFragmentByClassName(String dashboardFragmentName) {
        // For example, "News" loads com.velsazo.mystart.fragment.DashboardNewsFragment.
        return instantiateObject(FRAGMENT_PATH + "Dashboard" + dashboardFragmentName + "Fragment", BaseDashboardFragment.class);
    }
}
