package app.listing

import app.compat.x1_2
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import app.gradient.GradientUtils
import i0.i3_2
import app.analytics.d0_2
import terms.TermItem
import x.t_2

// Lays out each term as a clickable, rounded label that opens the term's link.
class ListingContent(
    private val items: ArrayList<TermItem>,
    private val view: AMSCustomPageView,
) : Function2<k0.i_2, Int, Unit> {
    override fun invoke(composer: k0.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            val spacing = 8f
            GradientUtils.FlowLayout(
                g.f_2.H(v0.f_2.a_2.w, 10f, 13f, 10f, 15f),
                v0.a_2.a_3.e,
                spacing,
                spacing,
                r0.b_2.b(composer,
                    -1189325577,
                    { contentComposer: k0.i_2, i: Int ->
                        if ((i and 0xb) == 2 && contentComposer.q()) {
                            contentComposer.u()
                        } else {
                            for (item in items) {
                                val text = "  " + item.label + "  "
                                val textColorLocal = x1_2.c(view.tagTextColor)
                                val typefaceLocal = view.typeface
                                i3_2.b(
                                    text,
                                    t_2.c(
                                        g.f_2.G(d0_2.f(v0.f_2.a_2.w,
                                            x1_2.c(view.tagBackgroundColor), f0.f_2.a(20)), 2f)) {
                                        view.listener?.openLink(item.link!!, item.label!!, false)
                                    },
                                    textColorLocal,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    2,
                                    false,
                                    1,
                                    0,
                                    null,
                                    typefaceLocal,
                                    contentComposer,
                                    0,
                                    3120,
                                    55288
                                )
                            }
                        }
                    }),
                composer,
                224694,
                0)
        }
    }
}
