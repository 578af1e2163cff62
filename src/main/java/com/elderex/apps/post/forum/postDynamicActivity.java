package com.elderex.apps.post.forum;

import base.BaseActivity;

public class postDynamicActivity extends BaseActivity {
}
