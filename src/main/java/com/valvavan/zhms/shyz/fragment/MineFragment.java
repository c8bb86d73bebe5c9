package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.DaikaifaActivity;
import com.valvavan.zhms.shyz.activity.MessageActivity;
import com.valvavan.zhms.shyz.activity.MyIssueActivity;
import com.valvavan.zhms.shyz.activity.myself.MyGradeActivity;
import com.valvavan.zhms.shyz.activity.myself.MySetingActivity;
import com.valvavan.zhms.shyz.activity.myself.MyYuangongGradeActivity;
import com.valvavan.zhms.shyz.activity.myself.PersonalDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAddActivity;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.PersonInfroObj;
import com.valvavan.zhms.shyz.bean.TaskCountObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BadgeView;
import com.valvavan.zhms.shyz.witget.MarqueeTextView;
import com.valvavan.zhms.shyz.witget.MarqueeTextViewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.mine_fragment)
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = MineFragment.class.getSimpleName();
    @ViewInject(R.id.tv_totalcount)
    private TextView tv_totalcount;
    @ViewInject(R.id.mine_icon)
    ImageView mine_icon;
    @ViewInject(R.id.mine_name)
    TextView mine_name;
    @ViewInject(R.id.mine_fabu)
    LinearLayout mine_fabu;
    @ViewInject(R.id.mine_jixiao)
    LinearLayout mine_jixiao;
    @ViewInject(R.id.mine_jixiao_content)
    TextView mine_jixiao_content;
    @ViewInject(R.id.mine_jixiao_title)
    TextView mine_jixiao_title;

    @ViewInject(R.id.yuangong_jixiao)
    LinearLayout yuangong_jixiao;
    @ViewInject(R.id.mine_set)
    ImageView mine_set;
    @ViewInject(R.id.work_statu_tv)
    TextView work_statu_tv;
    @ViewInject(R.id.iv_message_notifice)
    private ImageView iv_message_notifice;

    private BadgeView badgeView;

    @ViewInject(R.id.v_new)
    private View v_new;
    @ViewInject(R.id.mine_shenqin_layout)
    RelativeLayout mine_shenqin_layout;
    @ViewInject(R.id.mine_fabu_layout)
    RelativeLayout mine_fabu_layout;
    @ViewInject(R.id.shenqing)
    TextView shenqing;
    @ViewInject(R.id.mine_gonghao)
    TextView mine_gonghao;
    @ViewInject(R.id.mine_bumen)
    TextView mine_bumen;
    @ViewInject(R.id.mine_gongsi)
    TextView mine_gongsi;
    @ViewInject(R.id.mine_gangwei)
    TextView mine_gangwei;
    @ViewInject(R.id.tipe)
    TextView tipe;
    @ViewInject(R.id.marqueeTv)
    private MarqueeTextView marqueeTv;
    // 工作台个人中心
    private static final String PERMISS_SQ = "owner_apply";
    private static final String PERMISS_FB = "owner_release";
    private static final String PERMISS_JD = "owner_orderreceiving";
    private static final String PERMISS_MYJX = "owner_myperformance";
    private static final String PERMISS_YGJX = "owner_employeeperformance";
    private UserLocalObj userInfro;

    private int count;// 消息数量

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        initEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mine_fabu.setOnClickListener(this);
        mine_jixiao.setOnClickListener(this);
        yuangong_jixiao.setOnClickListener(this);
        iv_message_notifice.setOnClickListener(this);
        mine_set.setOnClickListener(this);
        work_statu_tv.setOnClickListener(this);
        v_new.setOnClickListener(this);
        mine_icon.setOnClickListener(this);
        mine_gonghao.setOnClickListener(this);
        mine_name.setOnClickListener(this);
        mine_bumen.setOnClickListener(this);
        mine_gongsi.setOnClickListener(this);
        mine_gangwei.setOnClickListener(this);
        shenqing.setOnClickListener(this);
        userInfro = ConstantParser.getUserLocalObj();
        initMessageData();
        tipe.setText("当前没有任务需要处理");
        marqueeTv.setVisibility(View.GONE);
    }

    private void initMessageData() {
        badgeView = new BadgeView(mActivity, iv_message_notifice);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeMargin(0);
        badgeView.setBadgeMargin(0, 12);
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badgeView.setGravity(Gravity.CENTER_VERTICAL);

    }

    private void initMarquee(List<String> data) {
        marqueeTv.setTextArraysAndClickListener(data, new MarqueeTextViewClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initMessage(String msgCount) {
        count = Integer.parseInt(msgCount);
        if (count > 0) {
            if (count < 99) {
                badgeView.setText(String.valueOf(count));
            } else {
                badgeView.setText("99+");
            }
            // 设置字体大小
            badgeView.setTextSize(10);
            //设置字体颜色
            badgeView.setTextColor(Color.WHITE);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_icon
                || v.getId() == R.id.mine_gonghao
                || v.getId() == R.id.mine_name
                || v.getId() == R.id.mine_bumen
                || v.getId() == R.id.mine_gongsi
                || v.getId() == R.id.mine_gangwei) {
            startAty(PersonalDetailsActivity.class);
        } else if (v.getId() == R.id.iv_message_notifice) {
            startActivityForResult(new Intent(mActivity, MessageActivity.class), 300);
        } else if (v.getId() == R.id.mine_fabu) {
            startAty(MyIssueActivity.class);
        } else if (v.getId() == R.id.mine_jixiao) {
            Intent intent = new Intent(getContext(), MyYuangongGradeActivity.class);
            intent.putExtra("userId", Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()));
            startActivity(intent);
        } else if (v.getId() == R.id.yuangong_jixiao) {
            startAty(MyGradeActivity.class);
        } else if (v.getId() == R.id.mine_set) {
            startAty(MySetingActivity.class);
        } else if (v.getId() == R.id.work_statu_tv) {
            iswork = !iswork;
            HttpUtil.personalInfroChange(Integer.valueOf(ConstantParser
                            .getUserLocalObj().getUserId()),
                    iswork ? "1" : "2", new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "修改工作状态", result);
                            String status = JSONParser.getStringFromJsonString("code", result);
                            if ("200".equals(status)) {
                                work_statu_tv.setSelected(!iswork);
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            LogUtil.printJson(TAG, "", null);
                            iswork = !iswork;
                        }
                    });
        } else if (v.getId() == R.id.shenqing) {
            Intent intent = new Intent(getContext(), DaikaifaActivity.class);
            intent.putExtra("title", "我的申请");
            startActivity(intent);
        }
        if (v.getId() == R.id.v_new) {
            startActivity(new Intent(getContext(), TaskAddActivity.class));
            mActivity.overridePendingTransition(R.anim.animator_dialog_in, R.anim.animator_dialog_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 200 && requestCode == 300) {
            messageNumber();
        }
    }

    private void initEvent() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // 个人信息
        HttpUtil.personalInfro(ConstantParser.getUserLocalObj().getPhone(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        LogUtil.printJson(TAG, "个人信息", result);
                        String status = JSONParser.getStringFromJsonString(
                                "code", result);
                        if ("200".equals(status)) {
                            PersonInfroObj personInfroObj = JSONParser.JSON2Object(result,
                                    PersonInfroObj.class);
                            mine_name.setText(personInfroObj.getObject().getRealName());
                            mine_bumen.setText(" | " + personInfroObj.getObject().getDepartmentName());
                            mine_gangwei.setText(personInfroObj.getObject().getJobName());
                            mine_gonghao.setText(personInfroObj.getObject().getWorkCode());
                            mine_gongsi.setText(personInfroObj.getObject().getPropertyCompanyName());
                            tv_totalcount.setText(String.valueOf(personInfroObj.getObject().getTotalCount()));
                            iswork = 1 == personInfroObj.getObject().getWorkStatus();
                            work_statu_tv.setSelected(!iswork);
                            if (!TextUtils.isEmpty(personInfroObj.getObject().getHead())) {
                                String url = personInfroObj.getObject().getHead().split(",")[0];
                                Glide.with(getContext())
                                        .load(url)
                                        .error(R.mipmap.tx_mr)
                                        .into(mine_icon);
                                if (TextUtils.isEmpty(userInfro.getPhoto()) || !userInfro.getPhoto().equals(url)) {
                                    userInfro.setPhoto(url);
                                    userInfro.save();
                                }
                            }
                            if (TextUtils.isEmpty(userInfro.getName()) || !userInfro.getName().equals(personInfroObj.getObject().getRealName())) {
                                userInfro.setName(personInfroObj.getObject().getRealName());
                                userInfro.save();
                            }
                            // 本月绩效
                            if (userInfro.getCharacterType() != 1) {
                                mine_jixiao_content
                                        .setText("本月分数"
                                                + (personInfroObj.getObject().getTotalScore() == null ? "..." :
                                                personInfroObj.getObject().getTotalScore()));
                            }
                            // 未读消息
                            messageNumber();
                            // 工作台
                            workFragmentHttp();
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });

    }

    // 消息数量
    private void messageNumber() {
        HttpUtil.loadUnreadCount(Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()),
                2, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("UnreadCount", result);
                        String status = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(status)) {
                            String msgCount = JSONParser.getStringFromJsonString("object", result);
                            initMessage(msgCount);
                            HttpUtil.getTaskListCount(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), "", new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.printJson(TAG, "任务数量", result);
                                    TaskCountObj taskCountObj = JSONParser.JSON2Object(result, TaskCountObj.class);
                                    List<String> marqueeViewList = new ArrayList<>();
                                    if (taskCountObj.getObject().getStatus1() > 0) {
                                        marqueeViewList.add("当前有" + taskCountObj.getObject().getStatus1() + "个待处理任务");
                                    }
                                    if (taskCountObj.getObject().getStatus2() > 0) {
                                        marqueeViewList.add("当前有" + taskCountObj.getObject().getStatus2() + "个处理中任务");
                                    }
                                    if (taskCountObj.getObject().getStatuss3() > 0) {
                                        marqueeViewList.add("当前有" + taskCountObj.getObject().getStatuss3() + "个待审核任务");
                                    }
                                    if (marqueeViewList.size() <= 0) {
                                        tipe.setText("当前没有任务需要处理");
                                        tipe.setVisibility(View.VISIBLE);
                                        marqueeTv.setVisibility(View.GONE);
                                    } else if (marqueeViewList.size() == 1) {
                                        tipe.setText(marqueeViewList.get(0));
                                        tipe.setVisibility(View.VISIBLE);
                                        marqueeTv.setVisibility(View.GONE);
                                    } else {
                                        initMarquee(marqueeViewList);
                                        tipe.setVisibility(View.GONE);
                                        marqueeTv.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onFailure(String result) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String result) {

                    }
                });
    }

    private boolean iswork = false;

    // 工作台
    private void workFragmentHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadGongzuotai02(2, ConstantParser.getUserLocalObj().getJobId(), Integer
                .parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "个人中心", result);
                GongZuoTaiObj02 gongZuoTaiObj02 = JSONParser.JSON2Object(result, GongZuoTaiObj02.class);
                List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildListBeanXS = gongZuoTaiObj02.getObject().getMenuNodes().get(1).getMenuChildList();
                if (menuChildListBeanXS.size() > 0) {
                    for (int i = 0; i < menuChildListBeanXS.size(); i++) {
                        GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX menuChildListBeanX = menuChildListBeanXS.get(i);
                        if (PERMISS_FB.equals(menuChildListBeanX.getCode())) {
                            mine_fabu_layout.setVisibility(menuChildListBeanX.getPermission() == 0 ? View.GONE : View.VISIBLE);
                        } else if (PERMISS_SQ.equals(menuChildListBeanX.getCode())) {
                            mine_shenqin_layout.setVisibility(menuChildListBeanX.getPermission() == 0 ? View.GONE : View.VISIBLE);
                        } else if (PERMISS_YGJX.equals(menuChildListBeanX.getCode())) {

                        } else if (PERMISS_MYJX.equals(menuChildListBeanX.getCode())) {

                        } else if (PERMISS_JD.equals(menuChildListBeanX.getCode())) {
                            work_statu_tv.setVisibility(menuChildListBeanX.getPermission() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }

}
