/*
 * Resolves the labels shown for sessions, sub-sessions, speakers, exhibitors and resources. It
 * prefers text from the selected event's terminology and falls back to a localized string
 * resource. Each public getter reads the terminology afresh through getTerminology, takes one
 * field with a safe call, and hands it with a resource default to getProperty. With no terminology
 * selected, every getter returns its resource default. Methods taking a TerminologyStyle choose
 * between the singular and the collective field.
 */
package com.telrerix.eventsential.util

import android.content.Context
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.greendao.EventTerminology

object EventTerminologyHelper {
    fun getSessionName(ctx: Context, terminologyStyle: TerminologyStyle): String {
        // The when has no else branch, so adding a constant to TerminologyStyle stops each such
        // when from compiling until it handles the new case.
        return when (terminologyStyle) {
            EventTerminologyHelper.TerminologyStyle.SINGULAR -> getProperty(getTerminology()?.sessionNameSingular, ctx.getString(R.string.DefaultSessionNameSingular))
            EventTerminologyHelper.TerminologyStyle.COLLECTIVE -> getProperty(getTerminology()?.sessionNameCollective, ctx.getString(R.string.DefaultSessionNameCollective))
        }
    }

    fun getSubSessionNameCollective(ctx: Context): String {
        return getProperty(getTerminology()?.subSessionNameCollective, ctx.getString(R.string.DefaultSubSessionNameCollective))
    }

    fun getSpeakerName(ctx: Context, terminologyStyle: TerminologyStyle): String {
        return when (terminologyStyle) {
            EventTerminologyHelper.TerminologyStyle.SINGULAR -> getProperty(getTerminology()?.speakerNameSingular, ctx.getString(R.string.DefaultSpeakerNameSingular))
            EventTerminologyHelper.TerminologyStyle.COLLECTIVE -> getProperty(getTerminology()?.speakerNameCollective, ctx.getString(R.string.DefaultSpeakerNameCollective))
        }
    }

    fun getSpeakerPropertyOrganization(ctx: Context): String {
        return getProperty(getTerminology()?.speakerPropertyOrganization, ctx.getString(R.string.DefaultSpeakerPropertyOrganization))
    }

    fun getExhibitorName(ctx: Context, terminologyStyle: TerminologyStyle): String {
        return when (terminologyStyle) {
            EventTerminologyHelper.TerminologyStyle.SINGULAR -> getProperty(getTerminology()?.exhibitorNameSingular, ctx.getString(R.string.DefaultExhibitorNameSingular))
            EventTerminologyHelper.TerminologyStyle.COLLECTIVE -> getProperty(getTerminology()?.exhibitorNameCollective, ctx.getString(R.string.DefaultExhibitorNameCollective))
        }
    }

    fun getExhibitorPropertyBooth(ctx: Context): String {
        return getProperty(getTerminology()?.exhibitorPropertyBooth, ctx.getString(R.string.DefaultExhibitorPropertyBooth))
    }

    fun getExhibitorPropertyContactLabel(ctx: Context): String {
        return getProperty(getTerminology()?.exhibitorPropertyContact, ctx.getString(R.string.DefaultExhibitorPropertyContact))
    }

    fun getResourceName(ctx: Context, terminologyStyle: TerminologyStyle): String {
        return when (terminologyStyle) {
            EventTerminologyHelper.TerminologyStyle.SINGULAR -> getProperty(getTerminology()?.resourceNameSingular, ctx.getString(R.string.DefaultResourceNameSingular))
            EventTerminologyHelper.TerminologyStyle.COLLECTIVE -> getProperty(getTerminology()?.resourceNameCollective, ctx.getString(R.string.DefaultResourceNameCollective))
        }
    }

    /**
     * A null, empty or whitespace-only value such as "  " yields default; any other value is
     * returned as is, without trimming.
     */
    private fun getProperty(property: String?, default: String): String {
        return if (property == null || property.isNullOrBlank()) {
            default
        } else property
    }

    /**
     * Read on every call rather than cached, so a newly selected event is reflected by the next
     * lookup.
     */
    private fun getTerminology(): EventTerminology? {
        return ESApp.getInstance().selectedEventTerminology
    }

    /**
     * SINGULAR selects the Singular fields and resource defaults, COLLECTIVE the Collective ones.
     */
    enum class TerminologyStyle {
        SINGULAR, COLLECTIVE
    }
}
