/*
 * Runs one background job on the object passed as target, chosen by taskType; target must be the
 * type that job casts to. Job 0 reads the installed version of the analysed package into the
 * activity's subtitle, and job 2 deletes cached APK files. Job 1 scrapes up to three store pages
 * in turn for a package's description, screenshots, developer and release notes. It writes
 * straight into the fragment's fields from this thread, then reports success or failure. Any other
 * value refreshes a Refreshable target.
 */
package com.elderex.apps.apps.analysis;

import android.content.pm.PackageInfo;

import app.apk.ApkInstaller;
import download.HttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import text.slice.TextSlicer;
import widget.Refreshable;

import com.elderex.apps.entity.picture;
import com.elderex.apps.post.app.BaseInfoRunnable;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.post.app.myAppListActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AnalysisWorker extends Thread {
    public final int taskType;
    public final Object target;

    public AnalysisWorker(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                super.run();
                analysisActivity activity = (analysisActivity) target;
                // When the package is not installed, subtitle is left unchanged, so chart labels
                // that compare against it mark nothing as the local version.
                PackageInfo packageInfo = ApkInstaller.getPackageInfoOrNull(activity.context, activity.packetName);
                if (packageInfo != null) {
                    activity.subtitle = packageInfo.versionName;
                }
                break;
            }
            case 1: {
                super.run();
                baseInfoFragment frag = (baseInfoFragment) target;
                // Labelled block: a source that yields at least one screenshot breaks out to the
                // success call after the block. If all three sources fall through, the failure
                // task is posted and run returns without reaching that call.
                loaded:
                {
                    try {
                        // Cleared at the start of every source attempt, so screenshots from a
                        // source that failed part way are not mixed with the next source's.
                        frag.selectedPictures.clear();
                        String url = "https://app.mi.com/details?id=" + frag.pkgName;
                        // The whole page is read as one string. The description is cut in two
                        // steps: first the section between the introduction and new-features
                        // headings, then the first pslide paragraph inside it.
                        String result = HttpClient.getInstance().fetch(url).body().string();
                        // 更新内容
                        String dt = TextSlicer.between(TextSlicer.between(result, " <h3>应用介绍</h3>",
                                "<h3 class=\"special-h3\">新版特性</h3>"), "<p class=\"pslide\">", "</p>");
                        // 正则表达式匹配版本号
                        String versionPatternStr = "版本号\\s*</div>\\s*<div[^>]*>\\s*(\\d+\\.\\d+\\.\\d+)\\s*</div>";
                        String developerPatternStr = "开发者\\s*</div>\\s*<div[^>]*>\\s*(.*?)\\s*</div>";
                        Pattern versionPattern = Pattern.compile(versionPatternStr);
                        Pattern developerPattern = Pattern.compile(developerPatternStr);
                        Matcher versionMatcher = versionPattern.matcher(result);
                        Matcher developerMatcher = developerPattern.matcher(result);
                        if (versionMatcher.find()) {
                            String miVersion = versionMatcher.group(1);

                            // Release notes are taken only when the store lists the same version
                            // as the APK; otherwise website keeps whatever value it already had.
                            if (miVersion.equals(frag.apkInfo.getVersionName())) {
                                // 新版特性
                                frag.website = TextSlicer.between(TextSlicer.between(result,
                                        " <h3 class=\"special-h3\">新版特性</h3>", "</div>"),
                                        "<p class=\"pslide\">", "</p>").replace("<br />", "\n").trim();
                                System.out.println("小米更新内容 = " + frag.website);
                                // Notes over 2000 characters are dropped entirely rather than
                                // shortened.
                                if (frag.website.length() > 2000) {
                                    frag.website = "";
                                }
                            }

                        } else {
                            // Fallback slice: take the text between the version label and the next
                            // float style, then the content of the right-floated div.
                            String version1 = TextSlicer.between(TextSlicer.between(result, "版本号", "float: left"),
                                    "<div style=\"float:right;\">", "<");
                            version1 = version1.trim();
                            // A result over 50 characters is treated as a failed slice and blanked
                            // before the comparison.
                            if (version1.length() > 50) {
                                version1 = "";
                            }
                            System.out.println("小米version = " + version1);
                            if (version1.equals(frag.apkInfo.getVersionName())) {
                                // 新版特性
                                frag.website = TextSlicer.between(TextSlicer.between(result,
                                        " <h3 class=\"special-h3\">新版特性</h3>", "</div>"),
                                        "<p class=\"pslide\">", "</p>").replace("<br />", "\n").trim();
                                // This branch caps the notes at 1500 characters, lower than the
                                // regex branch.
                                if (frag.website.length() > 1500) {
                                    frag.website = "";
                                }
                            }
                        }
                        // author keeps its previous value when no developer row matches. Any
                        // author longer than 30 characters is then cleared, whichever way it was
                        // set.
                        if (developerMatcher.find()) {
                            frag.author = developerMatcher.group(1);
                        }
                        if (frag.author.length() > 30) {
                            frag.author = "";
                        }

                        // 内容是p标签分割的
                        String content = dt.replace("</p>", "\n");
                        // The literal two-character sequence backslash-r is removed here, not a
                        // real carriage return; line-break tags become newlines.
                        content = content.replace("\\r", "");
                        content = content.replace("<br />", "\n");
                        // 内容
                        Elements img_elements = Jsoup.parse(result).select("div.img-list img");
                        // A non-empty screenshot list is the only success test. Description,
                        // version or author results alone do not stop the search.
                        if (!img_elements.isEmpty()) {
                            for (Element ele : img_elements) {
                                String src = ele.attr("src");
                                // Each image URL has its /l395 path segment rewritten to /l1080
                                // before it is stored.
                                src = src.replace("/l395", "/l1080");
                                frag.selectedPictures.add(new picture(src));
                            }
                            // updateContent is set only on success. By this point, however,
                            // website and author may already have been changed by this attempt.
                            frag.updateContent = content;
                            break loaded;
                        }
                    } catch (Exception e2) {
                        // Any exception, such as a failed fetch or a missing slice marker, moves
                        // on to the next source.
                        e2.printStackTrace();
                    }

                    // 尝试手机应用宝
                    try {
                        frag.selectedPictures.clear();
                        String url = "https://sj.qq.com/appdetail/" + frag.pkgName;
                        String result = HttpClient.getInstance().fetchWithHeaders(url).body().string();
                        Elements img_elements = Jsoup.parse(result)
                                .select("div[dt-eid='game_img'] picture img");

                        // 开发者
                        frag.author = TextSlicer.between(result, "<p>开发者：</p><p>", "</p>").trim();
                        if (frag.author.length() > 30) {
                            frag.author = "";
                        }
                        // 更新内容
                        String dt = TextSlicer.between(TextSlicer.between(result, "\"pkgname\":\"" + frag.pkgName,
                                "public_time"), "\"description\":\"", "\"");
                        // The description comes from a JSON string embedded in the page, found
                        // after this package's pkgname key and before public_time. Escaped \n
                        // sequences become real newlines and escaped \r sequences are dropped.
                        dt = dt.replace("\\n", "\n").replace("\\r", "").trim();
                        if (!img_elements.isEmpty()) {
                            for (int i = 0; i < img_elements.size(); i++) {
                                Element ele = img_elements.get(i);
                                // 收集该元素自身及所有子元素，取第一个带 src 的
                                Elements descendants = ele.getAllElements();
                                String src = "";
                                for (Element node : descendants) {
                                    if (node.hasAttr("src")) {
                                        src = node.attr("src");
                                        break;
                                    }
                                }

                                // An element with no src anywhere still adds a picture with an
                                // empty string, so the list has one entry per matched element.
                                frag.selectedPictures.add(new picture(src));
                            }
                            frag.updateContent = dt;
                            break loaded;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 尝试应用汇
                    try {
                        frag.selectedPictures.clear();
                        String url = "http://www.appchina.com/app/" + frag.pkgName;
                        String result = HttpClient.getInstance().fetchWithHeaders(url).body().string();
                        String dt = TextSlicer.between(result, "<div class=\"App_SpreadContent App_Introduce\">",
                                "<div class=\"get_more\">加载更多</div>");
                        String regex = "<span>|<a href='.*?' class='dna-a'>|</a>|</span>";
                        // Removes span tags and dna-a link tags but keeps the text inside them.
                        dt = dt.replaceAll(regex, "");

                        // Breaks are normalised to <br> rather than converted to newlines, so this
                        // source's description keeps HTML breaks.
                        dt = dt.replace("<br />", "<br>");
                        dt = dt.trim();
                        // 解析网页中的版本并更新
                        String version = TextSlicer.between(result, ">版本", "<");
                        // Non-breaking spaces are removed first, because trim strips only
                        // characters up to U+0020.
                        version = version.replace("\u00a0", "");
                        version = version.trim();
                        System.out.println("version = " + version);
                        // Release notes from this source also require an exact version match and
                        // are dropped above 2000 characters.
                        if (version.equals(frag.apkInfo.getVersionName())) {
                            // 版本更新
                            String versionStrt = TextSlicer.between(result, "版本更新</h2>", "<h2");
                            frag.website = TextSlicer.between(versionStrt,
                                    "<div class=\"App_SpreadContent App_Update\">", "</span>")
                                    .replace("<br />", "\n").replace("<span>", "").trim();
                            System.out.println("应用汇更新内容 = " + frag.website);
                            if (frag.website.length() > 2000) {
                                frag.website = "";
                            }
                        }

                        // 内容
                        Elements img_elements = Jsoup.parse(result)
                                .select("div[class='App_ImgBox'] img");
                        if (!img_elements.isEmpty()) {
                            for (int i = 0; i < img_elements.size(); i++) {
                                Element ele = img_elements.get(i);
                                // 收集该元素自身及所有子元素，取第一个带 src 的
                                Elements descendants = ele.getAllElements();
                                String src = "";
                                for (Element node : descendants) {
                                    if (node.hasAttr("src")) {
                                        src = node.attr("src");
                                        break;
                                    }
                                }

                                frag.selectedPictures.add(new picture(src));
                            }
                            frag.updateContent = dt;
                            // If the slice still contains a document type marker, the description
                            // is cut again from the close_download_desc div.
                            if (frag.updateContent.contains("<!DOCTYPE html>")) {
                                frag.updateContent = TextSlicer.between(frag.updateContent,
                                        "<div class=\"App_SpreadContent close_download_desc\">", "</div>").trim();
                            }
                            break loaded;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only when no source found screenshots; the fragment's handler gets
                    // the failure task and onInfoLoaded is skipped.
                    frag.handler.post(new BaseInfoRunnable(frag, 1));
                    return;
                }
                // Called directly on this worker thread, not posted to a handler.
                baseInfoFragment.onInfoLoaded(frag);
                break;
            }
            case 2: {
                super.run();
                myAppListActivity activity = (myAppListActivity) target;
                myAppListActivity.deleteApkFiles(activity.getCacheDir());
                break;
            }

            // Every other taskType, negative values included, casts target to Refreshable; a
            // target of another type throws ClassCastException.
            default: {
                ((Refreshable) target).refresh("create");
            }
        }

    }
}
