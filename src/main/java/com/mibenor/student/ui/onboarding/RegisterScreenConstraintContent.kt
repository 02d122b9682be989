package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDownKt
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.PainterModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mibenor.student.R
import com.mibenor.student.ui.theme.TypeKt
import com.mibenor.student.utility.CommonComposablesKt
import com.mibenor.student.utility.Constants
import com.mibenor.student.utility.ExtensionsKt
import com.mibenor.student.utility.Utils

import kotlin.collections.arrayListOf
import kotlin.jvm.internal.Lambda

class RegisterScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val registerAC: RegisterAC,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * flags carries the change bits passed in by the caller. The composer is the caller's, so
     * every group started here must be ended here in reverse order before returning.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Nothing changed and the composition may skip this group
        if (((flags and 0xb) xor 2) == 0 && composer.getSkipping()) {
            // Skipping leaves the refs, nodes and remembered constraint blocks from the previous
            // pass in place. Nothing below runs.
            composer.skipToGroupEnd()
        } else {
            // Read before reset so the check at the end can tell whether helpers were added or
            // removed during this pass.
            val helpersHashCode = scope.getHelpersHashCode()
            // Clears the refs from the previous pass. Without it, createRefs would hand out fresh
            // refs and the remembered constraint blocks below would be rebuilt on every pass.
            scope.reset()
            // Eleven refs, consumed strictly by position. Adding or removing a block means adding
            // or removing a ref here and shifting every componentN below.
            val refs = scope.createRefs()
            val title = refs.component1()
            val userImageRef = refs.component2()
            val fullNameRef = refs.component3()
            val emailRef = refs.component4()
            val mobileNumRef = refs.component5()
            val dobGenderRef = refs.component6()
            val stateQualificationRef = refs.component7()
            val consentRef = refs.component8()
            val noteRef = refs.component9()
            val registerRef = refs.component10()
            val copyrightRef = refs.component11()

            // The title row's constraints come from a shared single instance that captures no ref.
            // That lets it anchor to the parent alone.
            val titleModifier = scope.constrainAs(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0F, 1, null),
                title,
                `RegisterAC$RegisterScreenContent$1$1`.INSTANCE,
            )
            val spaceBetween = Arrangement.INSTANCE.getSpaceBetween()
            val centerVertically = Alignment.Companion_2.getCenterVertically()
            // Opens the Row group. It is closed, together with its layout and content groups and
            // its node, by the five calls after the trailing icon.
            composer.startReplaceableGroup(693286680)
            ComposerKt.sourceInformation(composer, "CC(Row)P(2,1,3)78@3913L58,79@3976L130:Row.kt#2w3rfo")
            val titleRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            // Density, layout direction and view configuration are read from composition locals
            // and pushed onto the node. A change in any of them reaches the row's layout.
            val titleRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val titleRowDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val titleRowConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val titleRowConstructor = ComposeUiNode.Companion_2.getConstructor()
            val titleRowContent = LayoutKt.materializerOf(titleModifier)
            // Emitting a layout node requires a UI applier; any other applier fails here before a
            // node is created.
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On the first pass the node is created. On later passes the existing node in the same
            // slot is reused, which only works while the group structure stays identical between
            // passes.
            if (composer.getInserting()) {
                composer.createNode(titleRowConstructor)
            } else {
                composer.useNode()
            }
            // Reuse is switched off while the node's policy and locals are written, and back on
            // before the modifier content runs.
            composer.disableReusing()
            val titleRowUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(titleRowUpdater, titleRowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(titleRowUpdater, titleRowDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(titleRowUpdater, titleRowDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(titleRowUpdater, titleRowConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            // The modifier is applied after the node's policy and locals are in place, so
            // constrainAs takes effect on a fully set-up node.
            titleRowContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -326682283, "C80@4021L9:Row.kt#2w3rfo")
            // Back action sits first in the row; under SpaceBetween it is pushed to the start
            // edge. The click handler holds registerAC.
            IconButtonKt.IconButton(
                `RegisterAC$RegisterScreenContent$1$2$1`(registerAC),
                null,
                false,
                null,
                null,
                `ComposableSingletons$RegisterACKt`.INSTANCE.`getLambda_2$app_release`(),
                composer,
                196608,
                30,
            )
            // Title text comes from string resources, so it follows the device locale.
            val titleText = StringResources_androidKt.stringResource(R.string.create_account, composer, 0)
            // Starts from the theme's titleMedium and overrides colour, size 18sp, weight W600 and
            // centre alignment. Other theme settings such as font family carry over.
            val titleMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).getTitleMedium()
            val titleAlign = TextAlign.Companion.getCenter_e0LSkKk()
            val titleSize = TextUnitKt.getSp(18)
            val titleWeight = FontWeight.Companion.getW600()
            TextKt.Text__4IGK_g(
                titleText,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyle.`copy_CXVQc50$default`(
                    titleMedium,
                    ColorKt.Color(4281545523L),
                    titleSize,
                    titleWeight,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    TextAlign.box_impl(titleAlign),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4177912,
                    null,
                ),
                composer,
                0,
                0,
                65534,
            )
            // Trailing icon, the last child under SpaceBetween, so it sits at the end edge. Tinted
            // white.
            IconKt.Icon_ww6aTOc(ArrowDropDownKt.getArrowDropDown(Icons.INSTANCE.getDefault()), "", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4)
            // Closing order mirrors the opening order: source marker, content group, node, layout
            // group, row group.
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // size(100dp) comes after fillMaxWidth and is coerced into the incoming fixed width.
            // The box ends up as wide as its parent allows and 100dp tall.
            val imageSizeModifier = SizeKt.size_3ABfNKs(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0F, 1, null),
                Dp.constructor_impl(100f),
            )
            val spacing10 = 10f
            // Only the top gets padding here: 10dp between the title row and the image box.
            val imagePaddingModifier = PaddingKt.`padding_qDBjuR0$default`(imageSizeModifier, 0.0F, Dp.constructor_impl(spacing10), 0.0F, 0.0F, 13, null)
            // The image's constraint block is remembered and rebuilt only when the title ref
            // differs from the last pass. After reset the ref is normally equal, so the same block
            // instance is passed to constrainAs each time.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val titleRefChanged = composer.changed(title)
            var userImageConstraints = composer.rememberedValue()
            if (titleRefChanged || userImageConstraints == Composer.Companion_2.getEmpty()) {
                userImageConstraints = `RegisterAC$RegisterScreenContent$1$3$1`(title)
                composer.updateRememberedValue(userImageConstraints)
            }
            composer.endReplaceableGroup()
            // The circle drawable is painted behind the box's content and scaled with Fit, so it
            // keeps its aspect ratio inside the 100dp-tall box.
            val imageBoxModifier = PainterModifierKt.`paint$default`(
                scope.constrainAs(imagePaddingModifier, userImageRef, userImageConstraints as (ConstrainScope) -> Unit),
                PainterResources_androidKt.painterResource(R.drawable.circle_image, composer, 0),
                false,
                null,
                ContentScale.Companion_2.getFit(),
                0.0F,
                null,
                54,
                null,
            )
            val center = Alignment.Companion_2.getCenter()
            composer.startReplaceableGroup(733328855)
            ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo")
            // The box centres its single child over the painted circle.
            val imageBoxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val imageBoxDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val imageBoxDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val imageBoxConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val imageBoxConstructor = ComposeUiNode.Companion_2.getConstructor()
            val imageBoxContent = LayoutKt.materializerOf(imageBoxModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(imageBoxConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val imageBoxUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(imageBoxUpdater, imageBoxPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(imageBoxUpdater, imageBoxDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(imageBoxUpdater, imageBoxDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(imageBoxUpdater, imageBoxConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            imageBoxContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -1253629305, "C72@3384L9:Box.kt#2w3rfo")
            // The user icon is fixed at 50dp in both directions, centred on the circle.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(R.drawable.create_account_user_icon, composer, 0),
                "Image",
                SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(50f)),
                null,
                null,
                0.0F,
                null,
                composer,
                440,
                120,
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            val spacing20 = 20f
            // 20dp on start, top and end; the bottom stays at zero. Vertical gaps come only from
            // each block's own top padding.
            val fullNamePadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // Same remember-by-ref step as the image: the name field anchors to the image ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val userImageRefChanged = composer.changed(userImageRef)
            var fullNameConstraints = composer.rememberedValue()
            if (userImageRefChanged || fullNameConstraints == Composer.Companion_2.getEmpty()) {
                fullNameConstraints = `RegisterAC$RegisterScreenContent$1$5$1`(userImageRef)
                composer.updateRememberedValue(fullNameConstraints)
            }
            composer.endReplaceableGroup()
            val fullNameModifier = scope.constrainAs(fullNamePadding, fullNameRef, fullNameConstraints as (ConstrainScope) -> Unit)
            // The field shows whatever registerAC.name holds at composition time. Edits reach the
            // screen only by flowing back through that value.
            val fullName = registerAC.name.getValue()
            val fullNameLabel = StringResources_androidKt.stringResource(R.string.full_name, composer, 0)
            // The change handler holds registerAC and receives each edit. This code passes no
            // transformation or validation of its own.
            CommonComposablesKt.InputTextField(
                fullName,
                `RegisterAC$RegisterScreenContent$1$6`(registerAC),
                fullNameModifier,
                fullNameLabel,
                false,
                false,
                null,
                null,
                null,
                null,
                composer,
                0,
                1008,
            )

            // Fields below the name use a 10dp top gap instead of 20dp.
            val emailPadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing10),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // Email anchors to the name field's ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val fullNameRefChanged = composer.changed(fullNameRef)
            var emailConstraints = composer.rememberedValue()
            if (fullNameRefChanged || emailConstraints == Composer.Companion_2.getEmpty()) {
                emailConstraints = `RegisterAC$RegisterScreenContent$1$7$1`(fullNameRef)
                composer.updateRememberedValue(emailConstraints)
            }
            composer.endReplaceableGroup()
            val emailModifier = scope.constrainAs(emailPadding, emailRef, emailConstraints as (ConstrainScope) -> Unit)
            val email = registerAC.email.getValue()
            val emailLabel = StringResources_androidKt.stringResource(R.string.email_address, composer, 0)
            // Only the keyboard layout changes to email. Nothing here rejects text that is not an
            // address.
            val emailOptions = KeyboardOptions(0, false, KeyboardType.Companion.getEmail_PjHm6EE(), 0, 11, null)
            CommonComposablesKt.InputTextField(
                email,
                `RegisterAC$RegisterScreenContent$1$8`(registerAC),
                emailModifier,
                emailLabel,
                false,
                false,
                null,
                emailOptions,
                null,
                null,
                composer,
                12582912,
                880,
            )

            val mobilePadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing10),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // Mobile anchors to the email ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val emailRefChanged = composer.changed(emailRef)
            var mobileConstraints = composer.rememberedValue()
            if (emailRefChanged || mobileConstraints == Composer.Companion_2.getEmpty()) {
                mobileConstraints = `RegisterAC$RegisterScreenContent$1$9$1`(emailRef)
                composer.updateRememberedValue(mobileConstraints)
            }
            composer.endReplaceableGroup()
            val mobileModifier = scope.constrainAs(mobilePadding, mobileNumRef, mobileConstraints as (ConstrainScope) -> Unit)
            val mobile = registerAC.mobile.getValue()
            val mobileLabel = StringResources_androidKt.stringResource(R.string.mobile_num_or_whats_app, composer, 0)
            // Phone keyboard only. Pasted or typed non-digit text is still passed to the change
            // handler.
            val mobileOptions = KeyboardOptions(0, false, KeyboardType.Companion.getPhone_PjHm6EE(), 0, 11, null)
            CommonComposablesKt.InputTextField(
                mobile,
                `RegisterAC$RegisterScreenContent$1$10`(registerAC),
                mobileModifier,
                mobileLabel,
                false,
                false,
                null,
                mobileOptions,
                null,
                null,
                composer,
                12582912,
                880,
            )

            // Both children of this row carry weight 1, which takes all remaining width.
            // SpaceEvenly then has no leftover space to spread.
            val dobRowAlignment = Alignment.Companion_2.getCenterVertically()
            val dobRowArrangement = Arrangement.INSTANCE.getSpaceEvenly()
            val dobRowPadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing10),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // The dob/gender row anchors to the mobile ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val mobileNumRefChanged = composer.changed(mobileNumRef)
            var dobRowConstraints = composer.rememberedValue()
            if (mobileNumRefChanged || dobRowConstraints == Composer.Companion_2.getEmpty()) {
                dobRowConstraints = `RegisterAC$RegisterScreenContent$1$11$1`(mobileNumRef)
                composer.updateRememberedValue(dobRowConstraints)
            }
            composer.endReplaceableGroup()
            val dobRowModifier = scope.constrainAs(dobRowPadding, dobGenderRef, dobRowConstraints as (ConstrainScope) -> Unit)
            // Opens the dob/gender Row. It nests the dob field, a spacer and a gender Box, and is
            // closed by the last five calls of this block.
            composer.startReplaceableGroup(693286680)
            ComposerKt.sourceInformation(composer, "CC(Row)P(2,1,3)78@3913L58,79@3976L130:Row.kt#2w3rfo")
            val dobRowPolicy = RowKt.rowMeasurePolicy(dobRowArrangement, dobRowAlignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val dobRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val dobRowDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val dobRowConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val dobRowConstructor = ComposeUiNode.Companion_2.getConstructor()
            val dobRowContent = LayoutKt.materializerOf(dobRowModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(dobRowConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val dobRowUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(dobRowUpdater, dobRowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(dobRowUpdater, dobRowDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(dobRowUpdater, dobRowDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(dobRowUpdater, dobRowConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            dobRowContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -326682283, "C80@4021L9:Row.kt#2w3rfo")
            val dobRowScope = RowScopeInstance.INSTANCE
            // Dob and gender share the width equally after the 5dp spacer. For example, 300dp of
            // row content gives each (300 - 5) / 2 = 147.5dp.
            val dobModifier = RowScope.`weight$default`(dobRowScope, Modifier.Companion_2, 1.0F, false, 2, null)
            // The stored date is formatted for display. The field shows the formatted text, not
            // the raw value.
            val dobText = ExtensionsKt.toDisplayDate(registerAC.dob.getValue())
            val dobLabel = StringResources_androidKt.stringResource(R.string.dob, composer, 0)
            // A composable slot is passed as well, built from a lambda that holds registerAC and
            // keyed by a fixed group key.
            CommonComposablesKt.InputTextField(
                dobText,
                `RegisterAC$RegisterScreenContent$1$12$1`(registerAC),
                dobModifier,
                dobLabel,
                false,
                true,
                null,
                null,
                ComposableLambdaKt.composableLambda(composer, 1349806860, true, `RegisterAC$RegisterScreenContent$1$12$2`(registerAC)),
                null,
                composer,
                100859904,
                720,
            )
            val spacing5 = 5f
            // Fixed 5dp gap. Weights are computed from the width left after it.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(spacing5)), composer, 6)
            val genderBoxModifier = RowScope.`weight$default`(dobRowScope, Modifier.Companion_2, 1.0F, false, 2, null)
            composer.startReplaceableGroup(733328855)
            ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo")
            // The gender box aligns its child to the top start. Without the weight it would size
            // to its content and break the equal split.
            val genderBoxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion_2.getTopStart(), false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val genderBoxDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val genderBoxDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val genderBoxConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val genderBoxConstructor = ComposeUiNode.Companion_2.getConstructor()
            val genderBoxContent = LayoutKt.materializerOf(genderBoxModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(genderBoxConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val genderBoxUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(genderBoxUpdater, genderBoxPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(genderBoxUpdater, genderBoxDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(genderBoxUpdater, genderBoxDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(genderBoxUpdater, genderBoxConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            genderBoxContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -1253629305, "C72@3384L9:Box.kt#2w3rfo")
            // Options shown in the gender menu, in this order.
            val genders = arrayListOf("Male")
            // The selection handler holds registerAC. The menu is given a label and the list;
            // nothing here picks a default.
            CommonComposablesKt.DropDownMenuLayout(
                StringResources_androidKt.stringResource(R.string.gender, composer, 0),
                genders,
                `RegisterAC$RegisterScreenContent$1$12$3$1`(registerAC),
                composer,
                64,
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the gender Box first, then the enclosing dob/gender Row, in that order.
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            val stateRowAlignment = Alignment.Companion_2.getCenterVertically()
            val stateRowArrangement = Arrangement.INSTANCE.getSpaceEvenly()
            val stateRowPadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing10),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // The state/qualification row anchors to the dob/gender ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val dobGenderRefChanged = composer.changed(dobGenderRef)
            var stateRowConstraints = composer.rememberedValue()
            if (dobGenderRefChanged || stateRowConstraints == Composer.Companion_2.getEmpty()) {
                stateRowConstraints = `RegisterAC$RegisterScreenContent$1$13$1`(dobGenderRef)
                composer.updateRememberedValue(stateRowConstraints)
            }
            composer.endReplaceableGroup()
            val stateRowModifier = scope.constrainAs(stateRowPadding, stateQualificationRef, stateRowConstraints as (ConstrainScope) -> Unit)
            // Same two-column layout as the dob row: two weight-1 boxes with a 5dp spacer between.
            composer.startReplaceableGroup(693286680)
            ComposerKt.sourceInformation(composer, "CC(Row)P(2,1,3)78@3913L58,79@3976L130:Row.kt#2w3rfo")
            val stateRowPolicy = RowKt.rowMeasurePolicy(stateRowArrangement, stateRowAlignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val stateRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val stateRowDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val stateRowConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val stateRowConstructor = ComposeUiNode.Companion_2.getConstructor()
            val stateRowContent = LayoutKt.materializerOf(stateRowModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(stateRowConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val stateRowUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(stateRowUpdater, stateRowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(stateRowUpdater, stateRowDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(stateRowUpdater, stateRowDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(stateRowUpdater, stateRowConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            stateRowContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -326682283, "C80@4021L9:Row.kt#2w3rfo")
            val stateRowScope = RowScopeInstance.INSTANCE
            val stateBoxModifier = RowScope.`weight$default`(stateRowScope, Modifier.Companion_2, 1.0F, false, 2, null)
            composer.startReplaceableGroup(733328855)
            ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo")
            val stateBoxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion_2.getTopStart(), false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val stateBoxDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val stateBoxDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val stateBoxConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val stateBoxConstructor = ComposeUiNode.Companion_2.getConstructor()
            val stateBoxContent = LayoutKt.materializerOf(stateBoxModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(stateBoxConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val stateBoxUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(stateBoxUpdater, stateBoxPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(stateBoxUpdater, stateBoxDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(stateBoxUpdater, stateBoxDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(stateBoxUpdater, stateBoxConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            stateBoxContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -1253629305, "C72@3384L9:Box.kt#2w3rfo")
            // Sorted in place on every pass. After the first sort the list is alphabetical, and
            // sorting again leaves it unchanged.
            val statesOfIndia = Constants.Companion.getStatesOfIndia()
            statesOfIndia.sort()
            // Menu options appear in the sorted order; the selection handler receives one of these
            // entries.
            CommonComposablesKt.DropDownMenuLayout(
                StringResources_androidKt.stringResource(R.string.state, composer, 0),
                statesOfIndia,
                `RegisterAC$RegisterScreenContent$1$14$1$1`(registerAC),
                composer,
                64,
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Same 5dp gap as in the dob row, so the columns line up with the fields above.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(spacing5)), composer, 6)
            val qualificationBoxModifier = RowScope.`weight$default`(stateRowScope, Modifier.Companion_2, 1.0F, false, 2, null)
            composer.startReplaceableGroup(733328855)
            ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo")
            val qualificationBoxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion_2.getTopStart(), false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val qualificationBoxDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val qualificationBoxDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val qualificationBoxConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val qualificationBoxConstructor = ComposeUiNode.Companion_2.getConstructor()
            val qualificationBoxContent = LayoutKt.materializerOf(qualificationBoxModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(qualificationBoxConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val qualificationBoxUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(qualificationBoxUpdater, qualificationBoxPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(qualificationBoxUpdater, qualificationBoxDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(qualificationBoxUpdater, qualificationBoxDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(qualificationBoxUpdater, qualificationBoxConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            qualificationBoxContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -1253629305, "C72@3384L9:Box.kt#2w3rfo")
            // Qualification options stay in this fixed order and are not sorted.
            val qualifications = arrayListOf("10th", "12th", "12th With PCM", "I.T.I.", "Graduation", "Post Graduation", "Other")
            CommonComposablesKt.DropDownMenuLayout(
                StringResources_androidKt.stringResource(R.string.qualification, composer, 0),
                qualifications,
                `RegisterAC$RegisterScreenContent$1$14$2$1`(registerAC),
                composer,
                64,
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the qualification Box's enclosing Row after its own node closes above.
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            val consentRowAlignment = Alignment.Companion_2.getCenterVertically()
            // Starts at 10dp instead of 20dp, unlike the other blocks. The top gap is 20dp.
            val consentRowPadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing10),
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // Consent anchors to the state/qualification ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val stateQualificationRefChanged = composer.changed(stateQualificationRef)
            var consentRowConstraints = composer.rememberedValue()
            if (stateQualificationRefChanged || consentRowConstraints == Composer.Companion_2.getEmpty()) {
                consentRowConstraints = `RegisterAC$RegisterScreenContent$1$15$1`(stateQualificationRef)
                composer.updateRememberedValue(consentRowConstraints)
            }
            composer.endReplaceableGroup()
            val consentRowModifier = scope.constrainAs(consentRowPadding, consentRef, consentRowConstraints as (ConstrainScope) -> Unit)
            composer.startReplaceableGroup(693286680)
            ComposerKt.sourceInformation(composer, "CC(Row)P(2,1,3)78@3913L58,79@3976L130:Row.kt#2w3rfo")
            // Children pack from the start, checkbox first and text after it, centred vertically.
            val consentRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), consentRowAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh")
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val consentRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val consentRowDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val consentRowConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val consentRowConstructor = ComposeUiNode.Companion_2.getConstructor()
            val consentRowContent = LayoutKt.materializerOf(consentRowModifier)
            if (composer.getApplier() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(consentRowConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val consentRowUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(consentRowUpdater, consentRowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(consentRowUpdater, consentRowDensity, ComposeUiNode.Companion_2.getSetDensity())
            Updater.set_impl_2(consentRowUpdater, consentRowDirection, ComposeUiNode.Companion_2.getSetLayoutDirection())
            Updater.set_impl_2(consentRowUpdater, consentRowConfiguration, ComposeUiNode.Companion_2.getSetViewConfiguration())
            composer.enableReusing()
            consentRowContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -326682283, "C80@4021L9:Row.kt#2w3rfo")
            // Checked state comes from cbHasConsent. Tapping calls the handler, which holds
            // registerAC; the box flips only if that value changes.
            CheckboxKt.Checkbox(
                registerAC.cbHasConsent.getValue(),
                `RegisterAC$RegisterScreenContent$1$16$1`(registerAC),
                null,
                false,
                CheckboxDefaults.INSTANCE.colors_5tl4gsc(
                    com.mibenor.student.ui.theme.ColorKt.getPrimaryColor(),
                    if (registerAC.cbHasConsent.getValue()) {
                        Color.Companion.getYellow_0d7_KjU()
                    } else {
                        Color.Companion.getRed_0d7_KjU()
                    },
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    (CheckboxDefaults.`$stable` shl 18) or 6,
                    60,
                ),
                null,
                composer,
                0,
                44,
            )
            // labelMedium at 12sp and W400. Colour stays at the theme default because the colour
            // argument is left unset.
            val consentStyle = TextStyle.`copy_CXVQc50$default`(
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).getLabelMedium(),
                0L,
                TextUnitKt.getSp(12),
                FontWeight.Companion.getW400(),
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                4194297,
                null,
            )
            // The AnnotatedString is rebuilt on every pass inside its own replaceable group.
            composer.startReplaceableGroup(-97192319)
            val consentBuilder = AnnotatedString.Builder(0, 1, null)
            // Resource text and the separating space carry no span style. Only the appended terms
            // text below is styled.
            consentBuilder.append(StringResources_androidKt.stringResource(R.string.consent_create_account, composer, 0))
            consentBuilder.append(" ")
            val termsWeight = FontWeight.Companion.getExtraBold()
            val termsColor = ColorKt.Color(4278218976L)
            val termsDecoration = TextDecoration.Companion.getUnderline()
            // pushStyle returns an index. The matching pop in finally closes the span even if the
            // append throws, so the style cannot leak onto later text.
            val termsStyleIndex = consentBuilder.pushStyle(
                SpanStyle(termsColor, 0L, termsWeight, null, null, null, null, 0L, null, null, null, 0L, termsDecoration, null, 12282, null),
            )
            try {
                consentBuilder.append("T&C Apply.")
            } finally {
                consentBuilder.pop(termsStyleIndex)
            }
            val consentText = consentBuilder.toAnnotatedString()
            composer.endReplaceableGroup()
            // Any tap on this text reaches the handler with the tapped character offset, not only
            // taps on the styled terms. Any narrowing happens inside the handler.
            ClickableTextKt.ClickableText_4YKlhWE(
                consentText,
                null,
                consentStyle,
                false,
                0,
                0,
                null,
                `RegisterAC$RegisterScreenContent$1$16$3`(registerAC),
                composer,
                0,
                122,
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The note fills the width, so the text wraps within the 20dp side padding.
            val noteWidthModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0F, 1, null)
            val notePadding = PaddingKt.`padding_qDBjuR0$default`(
                noteWidthModifier,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing10),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // The note anchors to the consent ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val consentRefChanged = composer.changed(consentRef)
            var noteConstraints = composer.rememberedValue()
            if (consentRefChanged || noteConstraints == Composer.Companion_2.getEmpty()) {
                noteConstraints = `RegisterAC$RegisterScreenContent$1$17$1`(consentRef)
                composer.updateRememberedValue(noteConstraints)
            }
            composer.endReplaceableGroup()
            val noteModifier = scope.constrainAs(notePadding, noteRef, noteConstraints as (ConstrainScope) -> Unit)
            // Same style values as the consent text, so the two blocks read as one size and
            // weight.
            val noteStyle = TextStyle.`copy_CXVQc50$default`(
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).getLabelMedium(),
                0L,
                TextUnitKt.getSp(12),
                FontWeight.Companion.getW400(),
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                4194297,
                null,
            )
            // The "Note:" prefix is bold and in the primary colour. Everything after it is
            // unstyled resource text.
            composer.startReplaceableGroup(392475179)
            val noteBuilder = AnnotatedString.Builder(0, 1, null)
            val noteWeight = FontWeight.Companion.getExtraBold()
            val primaryColor = com.mibenor.student.ui.theme.ColorKt.getPrimaryColor()
            // The span covers only the prefix. The pop in finally ends it before the space and the
            // body are appended.
            val noteStyleIndex = noteBuilder.pushStyle(
                SpanStyle(primaryColor, 0L, noteWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16378, null),
            )
            try {
                noteBuilder.append("Note:")
            } finally {
                noteBuilder.pop(noteStyleIndex)
            }
            noteBuilder.append(" ")
            noteBuilder.append(StringResources_androidKt.stringResource(R.string.note_create_account, composer, 0))
            val noteText = noteBuilder.toAnnotatedString()
            composer.endReplaceableGroup()
            // Theme style plus the overrides above; modifier carries the constraints and padding.
            TextKt.Text_IbK3jfQ(
                noteText,
                noteModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                noteStyle,
                composer,
                0,
                0,
                131068,
            )

            // Register button gets a 20dp top gap, larger than the 10dp between fields.
            val registerPadding = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion_2,
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing20),
                Dp.constructor_impl(spacing20),
                0.0F,
                8,
                null,
            )
            // The register button anchors to the note ref.
            composer.startReplaceableGroup(1157296644)
            ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val noteRefChanged = composer.changed(noteRef)
            var registerConstraints = composer.rememberedValue()
            if (noteRefChanged || registerConstraints == Composer.Companion_2.getEmpty()) {
                registerConstraints = `RegisterAC$RegisterScreenContent$1$19$1`(noteRef)
                composer.updateRememberedValue(registerConstraints)
            }
            composer.endReplaceableGroup()
            val registerModifier = scope.constrainAs(registerPadding, registerRef, registerConstraints as (ConstrainScope) -> Unit)
            val registerLabel = StringResources_androidKt.stringResource(R.string.register, composer, 0)
            // The click handler holds registerAC. Nothing here blocks the tap while consent is
            // unchecked.
            CommonComposablesKt.ButtonPrimary(
                `RegisterAC$RegisterScreenContent$1$20`(registerAC),
                registerLabel,
                registerModifier,
                false,
                composer,
                0,
                8,
            )

            // 15dp padding on every side at full width. Its constraints come from a shared single
            // instance that captures no ref, unlike the chained blocks above.
            val copyrightModifier = scope.constrainAs(
                PaddingKt.padding_3ABfNKs(
                    SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0F, 1, null),
                    Dp.constructor_impl(15f),
                ),
                copyrightRef,
                `RegisterAC$RegisterScreenContent$1$21`.INSTANCE,
            )
            // Text comes from Utils at composition time and is not remembered, so it is read again
            // on every pass.
            val copyrightText = Utils.Companion.getCopyrightText()
            val labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).getLabelSmall()
            val fonts = TypeKt.getFonts()
            val copyrightSize = TextUnitKt.getSp(10)
            // labelSmall at 10sp, white, centred, with the app's font family replacing the
            // theme's.
            TextKt.Text__4IGK_g(
                copyrightText,
                copyrightModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyle.`copy_CXVQc50$default`(
                    labelSmall,
                    Color.Companion.getWhite_0d7_KjU(),
                    copyrightSize,
                    null,
                    null,
                    null,
                    fonts,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4177884,
                    null,
                ),
                composer,
                0,
                0,
                65532,
            )
            // Helpers were added or removed while composing; request a new measure
            if (scope.getHelpersHashCode() != helpersHashCode) {
                // The caller decides how to react. This lambda only signals that the helpers hash
                // differs from the one read at the start.
                onHelpersChanged.invoke()
            }
        }
    }
}
