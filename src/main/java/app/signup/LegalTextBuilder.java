/*
 * Builds the sign-up legal text with clickable links that open the terms and privacy URLs from
 * BrandingData in UrlLoadingActivity. buildLegalText first turns each "link" annotation in the
 * resource text into a LinkSpan. For either link that had no annotation, it falls back to addLink,
 * which searches for the title string in the plain text. Both paths pass the URL through
 * localizeUrl before building the intent.
 */
package app.signup;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import app.core.Strings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.dataprivacy.UrlLoadingActivity;

import java.util.Locale;

import app.ui.LinkSpan;

public final class LegalTextBuilder {

    /**
     * One shared instance; the class keeps no state between calls.
     */
    public static final LegalTextBuilder INSTANCE = new LegalTextBuilder();

    private LegalTextBuilder() {
    }

    public final CharSequence buildLegalText(Context context, BrandingData brandingData) {
        final String terms = context.getString(Strings.agb_title);
        final String dsgvo = context.getString(Strings.dsgvo_title);

        // getText keeps the resource's annotation spans, which getString would drop, and the
        // annotation pass below depends on them.
        final CharSequence legalTextWithLinks = context.getText(Strings.agb_text_with_links);

        // Writable copy that receives the link spans; its characters equal the resource text, so
        // offsets taken from either line up.
        final SpannableStringBuilder linkedLegalText = new SpannableStringBuilder(legalTextWithLinks);
        boolean hasDsgvo = false;
        boolean hasTerms = false;
        // A resource without spans skips this loop, so both links then come from the fallback
        // below.
        if (legalTextWithLinks instanceof SpannedString) {
            final SpannedString legalTextSpannableString = (SpannedString) legalTextWithLinks;
            final Annotation[] spans = legalTextSpannableString.getSpans(0, legalTextWithLinks.length(), Annotation.class);

            for (final Annotation span : spans) {
                // Only annotations keyed "link" count; their value picks the URL, and any other
                // value is skipped without setting a flag.
                if (!"link".equals(span.getKey())) {
                    continue;
                }

                String url;

                final String value = span.getValue();
                if ("privacy".equals(value)) {
                    hasDsgvo = true;
                    url = brandingData.getDsgvoUrl();

                    // On this path a missing URL aborts the whole build, unlike the fallback,
                    // which still adds the link.
                    if (url == null) {
                        throw new IllegalStateException("Privacy policy URL (BrandingData.dsgvoUrl) is null".toString());
                    }
                } else if ("terms".equals(value)) {
                    hasTerms = true;
                    url = brandingData.getAgbUrl();

                    if (url == null) {
                        throw new IllegalStateException("Terms of condition URL (BrandingData.agbUrl) is null".toString());
                    }
                } else {
                    continue;
                }

                final int spanStart = legalTextSpannableString.getSpanStart(span);
                final int spanEnd = legalTextSpannableString.getSpanEnd(span);
                // The visible label is the annotated text itself, handed to the intent together
                // with the localized URL.
                final String label = linkedLegalText.subSequence(spanStart, spanEnd).toString();
                final Intent targetIntent = UrlLoadingActivity.newIntent(context, label, localizeUrl(url));
                linkedLegalText.setSpan(new LinkSpan(targetIntent), spanStart, spanEnd, 33);
            }
        }
        // Without an annotated link, the label is searched in the plain text instead.
        if (!hasTerms) {
            final String htmlFormattedString = legalTextWithLinks.toString();

            String agbUrl = brandingData.getAgbUrl();
            if (agbUrl == null) {
                agbUrl = "";
            }

            addLink(context, terms, htmlFormattedString, linkedLegalText, agbUrl);
            // Each fallback is logged as a non-fatal exception carrying the default locale, even
            // when addLink finds no match.
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Added terms for " + Locale.getDefault()));
        }
        if (!hasDsgvo) {
            String htmlFormattedString = legalTextWithLinks.toString();

            String dsgvoUrl = brandingData.getDsgvoUrl();
            if (dsgvoUrl == null) {
                dsgvoUrl = "";
            }

            addLink(context, dsgvo, htmlFormattedString, linkedLegalText, dsgvoUrl);
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Added privacy for " + Locale.getDefault()));
        }

        return linkedLegalText;
    }

    private final void addLink(Context context, String terms, String htmlFormattedString, SpannableStringBuilder linkedLegalText, String url) {
        int start = StringsKt.indexOf(htmlFormattedString, terms, 0, false);
        if (start < 0) {
            return;
        }
        final int length = terms.length() + start;
        final Intent targetIntent = UrlLoadingActivity.newIntent(context, terms, localizeUrl(url));
        linkedLegalText.setSpan(new LinkSpan(targetIntent), start, length, 0);
    }

    // Fills the "{mbsprache}" placeholder with the device language.
    private final String localizeUrl(final String url) {
        // Only the language part of the default locale is used, so "a/{mbsprache}/b" becomes
        // "a/de/b" on a German device; every occurrence is replaced, case-sensitively.
        final String mbsCode = Locale.getDefault().getLanguage();

        return StringsKt.replace(url, "{mbsprache}", mbsCode, false);
    }
}
