package com.telletec.comment.fragment;

import com.telletec.comment.base.BaseFragment;

/**
 * 服务统计
 */
public class ServiceStatisticsFragment extends BaseFragment {
}
