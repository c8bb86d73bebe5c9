/*
 * Declares three no-argument callbacks, one named for each of three fragments.
 */
package com.valvavan.zhms.shyz.activity;

public interface TaskFragmentListener {
    public void onFragmentOne();


    public void onFragmentTwo();


    public void onFragmentThree();
}
