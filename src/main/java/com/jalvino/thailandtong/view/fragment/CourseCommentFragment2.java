/*
 * Shows a paged comment list in an XRecyclerView, fed by one of two sources. When from is 9 the
 * fragment pulls pages itself through FmManager and converts them to CourseCommentBean. Otherwise
 * the host pushes the first page through passSearchArgument, and CourseManager supplies later
 * pages on load-more. Both success callbacks append to the shared beans list held by the adapter,
 * toggle the empty view, and set their manager's page value to -1 once it passes the total page
 * count, which stops further load-more. A matching DeleteCommentEvent opens a confirmation dialog,
 * and NewCommentManager's delete callback removes the comment from beans.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.CourseCommentBean;
import com.jalvino.thailandtong.model.bean.request.CourseCommentResponse;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.presenter.scenic.TransformBeanUtil;
import com.jalvino.thailandtong.presenter.user.NewCommentManager;
import com.jalvino.thailandtong.view.adapter.CourseCommentRecyclerAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DeleteCommentDialog;
import com.bratetra.basecomponet.common.eventbean.DeleteCommentEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.bratetra.fmmodule.model.FmCommentListResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentFragment2 extends BaseFragment {
    List<CourseCommentBean> beans = new ArrayList<>();
    CourseCommentRecyclerAdapter adapter;
    private LinearLayout ll_nothing;
    XRecyclerView rv_list;
    CourseManager courseManager;
    int obj_type_id;
    String obj_id;
    /**
     * Starts at 1 but is overwritten by the arguments in onCreate, where Bundle.getInt yields 0 if
     * the key is absent. It is then passed to the adapter and to every FmManager page request.
     */
    int current_index = 1;
    /**
     * Set only by passSearchArgument; the course load-more path sends it to CourseManager, so that
     * path needs passSearchArgument to have run first.
     */
    String id;
    int from;
    private FmManager fmManager;
    private NewCommentManager newCommentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        EventBus.getDefault().register(this);
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_comment2, null);
        ll_nothing = (LinearLayout) v.findViewById(R.id.rl_nothing);
        initRecyclerView(v);

        // The beans list and the FmManager page value are reset first, so a recreated view does
        // not append onto an old list or resume from a stale page.
        if (from == 9) {//电台评论直接加载第一页
            beans.clear();
            fmManager.setPage_fromme(1);
            fmManager.getCommentList(obj_type_id, current_index, obj_id);
        }
        return v;
    }

    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            obj_type_id = bundle.getInt("obj_type_id");
            current_index = bundle.getInt("current_index");
            obj_id = bundle.getString("obj_id");
            from = bundle.getInt("from");
        }
    }

    /**
     * The adapter wraps the same beans instance that the callbacks mutate, so adding or removing
     * items only needs notifyDataSetChanged. Pull-refresh is off, so onRefresh stays empty and
     * paging happens only through onLoadMore.
     */
    private void initRecyclerView(View v) {
        rv_list = (XRecyclerView) v.findViewById(R.id.rv_course_comment);
        adapter = new CourseCommentRecyclerAdapter(getActivity(), from, current_index, beans);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(adapter);
        rv_list.setPullRefreshEnabled(false);
        rv_list.setLoadingMoreEnabled(true);
        rv_list.setLoadingMoreProgressStyle(25);
        rv_list.getDefaultFootView().setNoMoreHint("没有更多数据");
        rv_list.getDefaultFootView().setPadding(0, 30, 0, 0);
        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                XLog.e("onloadmore", "onloadmore");
                if (from == 9) {//电台评论上拉用fmManager
                    // A request goes out only while the manager is not loading and its page value
                    // is not -1. The -1 value is the end-of-list marker set by the success
                    // callbacks and by judgeData.
                    if (!courseManager.isLoading() && courseManager.getPage_fromme() != -1) {
                        fmManager.getCommentList(obj_type_id, current_index, obj_id);
                    }
                } else {
                    if (!courseManager.isLoading() && courseManager.getPage_fromme() != -1) {
                        courseManager.getCourseCommentList(id, from);
                    }
                }

            }
        });

    }

    /**
     * Replaces the list with a first page supplied from outside and records id for later course
     * requests. ll_nothing and rv_list are dereferenced without checks, so this must follow
     * onCreateView. The page value is set to 2 so the next load-more continues after this page.
     */
    public void passSearchArgument(List<CourseCommentBean> comment_beans, String id, int total_pages) {
        this.id = id;
        if (comment_beans != null && comment_beans.size() > 0) {
            ll_nothing.setVisibility(View.GONE);
            beans.clear();
            beans.addAll(comment_beans);
            courseManager.setPage_fromme(2);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            ll_nothing.setVisibility(View.VISIBLE);
            // With no comments the footer views are removed, so the "no more" hint is not drawn
            // under the empty view.
            rv_list.getDefaultFootView().removeAllViews();
        }
        judgeData(total_pages);
    }


    private void initListener() {
        courseManager = new CourseManager(getActivity());
        courseManager.setiCourseCommentList(new CourseManager.ICourseCommentList() {
            @Override
            public void onSuccess(CourseCommentResponse response) {

                // If any link in the nested response chain throws, totalpages stays 0. That takes
                // the setNoMore(true) branch and, for any non-negative page value, also the
                // end-of-list branch.
                int totalpages = 0;
                try {
                    totalpages = response.getResult().getComment().getResult().getPagination().getTotal_pages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (totalpages > 1) {
                        rv_list.setNoMore(false);
                    } else {
                        rv_list.setNoMore(true);
                    }

                    // Example: with totalpages 3 and a page value of 4, 4 >= 3 + 1 holds, so the
                    // value becomes -1 and onLoadMore stops asking.
                    if (response == null || courseManager.getPage_fromme() >= totalpages + 1) {//请求到尾了，再往上拉
                        rv_list.setNoMore(true);
                        courseManager.setPage_fromme(-1);
                    }

                    if (response != null) {
                        List<CourseCommentBean> comment_beans = null;
                        try {
                            comment_beans = response.getResult().getComment().getResult().getItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (comment_beans != null && comment_beans.size() > 0) {
                            beans.addAll(comment_beans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The empty view is decided by the whole accumulated list, not by this page
                    // alone, so an empty later page keeps existing rows visible.
                    if (beans != null && beans.size() > 0) {
                        ll_nothing.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.VISIBLE);
                        rv_list.getDefaultFootView().removeAllViews();//无数据时去除footviews
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //加载电台请求
        fmManager = new FmManager(getActivity());
        // Only error code "1" counts as success; any other code shows the server's error message
        // as a toast and leaves the list unchanged.
        fmManager.setiFmCommentList(new FmManager.IFmCommentList() {
            @Override
            public void onSuccess(FmCommentListResponse entity) {
                try {
                    if (entity.getErrorCode().equals("1")) {
                        if (entity != null) {
                            TransformBeanUtil transformBeanUtil = new TransformBeanUtil();
                            List<CourseCommentBean> comment_beans = new ArrayList<>();
                            try {
                                // If conversion throws, comment_beans stays the empty list made
                                // above, so nothing is added but the adapter is still notified.
                                comment_beans = transformBeanUtil.fmToCourseList(entity.getResult().getItems());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (comment_beans != null) {
                                beans.addAll(comment_beans);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (beans != null && beans.size() > 0) {
                            ll_nothing.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_nothing.setVisibility(View.VISIBLE);
                            rv_list.getDefaultFootView().removeAllViews();//无数据时去除footviews
                        }
                        // Uses FmManager's own page value and the total pages from the FM
                        // pagination, independent of CourseManager.
                        if (entity == null || fmManager.getPage_fromme() >= entity.getResult().getPagination().getTotal_pages() + 1) {//请求到尾了，再往上拉
                            rv_list.setNoMore(true);
                            fmManager.setPage_fromme(-1);
                        }
                    } else {
                        ToastUtil.showLongToast(getActivity(), entity.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        newCommentManager = new NewCommentManager(getActivity());
        newCommentManager.setiScenicCommentList(new NewCommentManager.IScenicCommentList() {
            @Override
            public void onSuccess(CommentListBean entity) {

            }

            @Override
            public void onSuccessDelete(String id) {
                // Removes only the first comment whose id matches, then stops scanning; the
                // empty-view state is recomputed afterwards.
                for (int i = 0; i < beans.size(); i++) {
                    CourseCommentBean comment = beans.get(i);
                    if (comment.getId().equals(id)) {
                        beans.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

                if (beans != null && beans.size() > 0) {
                    ll_nothing.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    ll_nothing.setVisibility(View.VISIBLE);
                    rv_list.getDefaultFootView().removeAllViews();//无数据时去除footviews
                }
            }
        });

    }

    /**
     * Example: after passSearchArgument sets the page value to 2 with totalpages 1, 2 >= 2 holds,
     * so paging ends with -1 and setNoMore(true). With totalpages 5 the value stays 2, and the
     * footer is put into its loading state.
     */
    private void judgeData(int totalpages) {
        if (courseManager.getPage_fromme() >= totalpages + 1) {//请求到尾了，再往上拉
            courseManager.getPage_fromme();
            courseManager.setPage_fromme(-1);
        }

        if (totalpages > 1) {
            rv_list.setNoMore(false);
            rv_list.getDefaultFootView().setState(XRecyclerView.LoadingMoreFooter.STATE_LOADING);
        } else {
            rv_list.setNoMore(true);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so that EventBus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Only events whose from equals this fragment's from open the dialog, so instances with other
     * from values ignore them. On confirm, deletion uses obj_type_id with the event's id, and the
     * result arrives in onSuccessDelete.
     */
    public void onEventMainThread(DeleteCommentEvent event) {
        if (event.getFrom() == from) {
            DeleteCommentDialog dialog = new DeleteCommentDialog(getActivity());
            dialog.setDialogInterface(new DeleteCommentDialog.DialogInterface() {
                @Override
                public void onConfirm() {
                    newCommentManager.deleteComment(obj_type_id, event.getId());
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }

    }

}
