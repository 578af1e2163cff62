package com.elderex.apps.article;

import base.BaseActivity;

public class commentDetailsActivity extends BaseActivity {
}
