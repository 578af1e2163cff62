/*
 * Runs off the main thread and fetches three store pages in a fixed order, reading the developer
 * from each page's markup. A result is accepted only if it is non-empty and shorter than 30
 * characters. In that case it stays in fragment.author, and a TitleUpdater tagged 0, 1 or 2 for
 * the source is posted to the fragment's handler. A rejected result is cleared before the next
 * store is tried. If all three fail, author ends as "".
 */
package com.elderex.apps.post.app;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import download.HttpClient;
import text.slice.TextSlicer;

// Looks up the developer name on several app stores in turn and posts the first plausible result.
public final class DeveloperFetchThread extends Thread {
    public final baseInfoFragment fragment;

    public DeveloperFetchThread(baseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        baseInfoFragment fragment = this.fragment;
        String detaileUrl;
        super.run();
        try {
            String url = "https://sj.qq.com/appdetail/" + fragment.pkgName;
            // A blocking request, which is why this runs on its own thread.
            String html = HttpClient.getInstance().get(url).body.string();
            String strbe = "<p>开发者：</p><p>";
            String strend = "</p>";
            // Takes the text between the label markup and the next "</p>", then trims it.
            String data = TextSlicer.substringBetween(html, strbe, strend);
            fragment.author = data.trim();

            System.out.println("腾讯开发者 = " + fragment.author);
            // The length cap rejects a bad match; for example, a 45-character capture taken from
            // markup that changed is discarded, and the next store is tried.
            if (!fragment.author.isEmpty() && fragment.author.length() < 30) {
                fragment.handler.post(new TitleUpdater(this, 0));
                return;
            }

            //匹配错误就重新来
            fragment.author = "";
            //小米
            detaileUrl = "https://app.mi.com/details?id=" + fragment.pkgName;
            html = HttpClient.getInstance().get(detaileUrl).body.string();

            // Captures the lazily matched content of the div after the 开发者 label; the surrounding
            // \s* keeps leading and trailing whitespace out of the group.
            Pattern pattern = Pattern.compile("开发者\\s*</div>\\s*<div[^>]*>\\s*(.*?)\\s*</div>");
            Matcher matcher = pattern.matcher(html);
            // With no match, author keeps the "" set earlier, so the check below fails and the
            // next store is tried.
            if (matcher.find()) {
                fragment.author = matcher.group(1);
            }

            System.out.println("小米开发者 = " + fragment.author);
            if (!fragment.author.isEmpty() && fragment.author.length() < 30) {
                fragment.handler.post(new TitleUpdater(this, 1));
                return;
            }

            //匹配错误就重新来
            fragment.author = "";
            //酷安
            detaileUrl = "https://www.coolapk.com/apk/" + fragment.pkgName;
            html = HttpClient.getInstance().get(detaileUrl).body.string();

            strbe = "开发者名称：";
            strend = "</p>";
            data = TextSlicer.substringBetween(html, strbe, strend);
            fragment.author = data.trim();

            System.out.println("酷安开发者 = " + fragment.author);
            if (!fragment.author.isEmpty() && fragment.author.length() < 30) {
                fragment.handler.post(new TitleUpdater(this, 2));
                return;
            }
            fragment.author = "";
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
