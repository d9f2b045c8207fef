package com.example.inventario_app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function3

/**
 * Card content for one responsable: its data followed by a row with three action buttons.
 */
internal class ResponsableDetailsColumn(
    private val responsable: Responsable,
    private val navController: NavHostController,
    private val context: Context,
    private val responsableSeleccionado: MutableState<Responsable?>,
    private val mostrarDialogoEditar: MutableState<Boolean>,
    private val mensaje: MutableState<String>,
    private val cargando: MutableState<Boolean>,
    private val responsables: MutableState<List<Responsable>>,
    private val responsablesFiltrados: MutableState<List<Responsable>>
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Draws the responsable's data, then the action row; the bit flags in changed follow the
     * Compose calling convention and decide whether this whole group can be skipped.
     */
    override fun invoke(
        cardScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        ComposerKt.sourceInformation(composer, "C2017@78697L4456:MainActivity.kt#p4zn8k")
        // Skipping only applies when the bits under mask 0x11 are exactly 16 and the composer
        // allows it; otherwise every child below is emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    898833137,
                    changed,
                    -1,
                    "com.example.inventario_app.ResponsablesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:2017)"
                )
            }
            // A single 16 dp padding wraps the whole column, so the texts and the button row share
            // the same inset.
            val cardModifier = PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16.0f))

            // Column
            val columnChanged = 6
            ComposerKt.sourceInformationMarkerStart(composer, 1341605231, "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo")
            val verticalArrangement = Arrangement.INSTANCE.top
            val horizontalAlignment = Alignment.Companion_2.start
            // A columnChanged of 6 shifted right by 3 gives 0, so no stability bits are forwarded
            // to the measure policy.
            val columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, (columnChanged shr 3 and 0xe) or (columnChanged shr 3 and 0x70))
            ComposerKt.sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh")
            // The key hash ties this node to its place in the composition; it is pushed to the
            // node only when inserting or when it differs from the remembered value.
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier)
            val columnFactory = ComposeUiNode.Companion_2.constructor
            ComposerKt.sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
            // Layout nodes can only be emitted by an applier of the expected kind; any other kind
            // fails here before a node is created.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A fresh node is created only while inserting; on recomposition the existing node is
            // reused and only its changed properties are set.
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(columnUpdater, columnPolicy, ComposeUiNode.Companion_2.setMeasurePolicy)
            Updater.set_impl_2(columnUpdater, columnLocals, ComposeUiNode.Companion_2.setResolvedCompositionLocals)
            val setColumnKeyHash = ComposeUiNode.Companion_2.setCompositeKeyHash
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                columnUpdater.updateRememberedValue(columnKeyHash)
                columnUpdater.apply(columnKeyHash, setColumnKeyHash)
            }
            // The modifier is set after the measure policy, locals and key hash, the same order as
            // for the row below.
            Updater.set_impl_2(columnUpdater, columnMaterialized, ComposeUiNode.Companion_2.setModifier)
            ComposerKt.sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            ComposerKt.sourceInformationMarkerStart(composer, 1363764054, "C2021@78950L10,2019@78831L232,2043@80034L40,2046@80196L2931:MainActivity.kt#p4zn8k")

            // The name is always shown, in bold titleSmall; the remaining fields are optional.
            TextKt.Text_Nvy7gAk(responsable.nombre, null, 0L, null, 0L, null, FontWeight.Companion.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).titleSmall, composer, 1572864, 0, 131006)

            val dni = responsable.dni
            // Each optional field sits in its own replace group, so a field turning null or
            // non-null changes only that group and leaves its siblings' slots in place.
            composer.startReplaceGroup(321091902)
            ComposerKt.sourceInformation(composer, "*2027@79274L10,2025@79154L174")
            // A null dni prints no line at all; an empty string would still print the "DNI: "
            // label.
            if (dni != null) {
                TextKt.Text_Nvy7gAk("DNI: $dni", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).bodySmall, composer, 0, 0, 131070)
            }
            composer.endReplaceGroup()

            val correo = responsable.correo
            composer.startReplaceGroup(321101447)
            ComposerKt.sourceInformation(composer, "*2033@79581L10,2031@79455L180")
            if (correo != null) {
                TextKt.Text_Nvy7gAk("Correo: $correo", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).bodySmall, composer, 0, 0, 131070)
            }
            composer.endReplaceGroup()

            val celular = responsable.celular
            composer.startReplaceGroup(321111306)
            ComposerKt.sourceInformation(composer, "*2039@79892L10,2037@79764L182")
            if (celular != null) {
                TextKt.Text_Nvy7gAk("Celular: $celular", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).bodySmall, composer, 0, 0, 131070)
            }
            composer.endReplaceGroup()

            // The 8 dp spacer separates the data lines from the buttons.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(8.0f)), composer, 6)

            // Row with the action buttons
            val rowModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0f, 1, null)
            val horizontalArrangement = Arrangement.INSTANCE.spaceEvenly
            // A rowChanged of 54 shifted right by 3 gives 6, so the policy receives 6 from the 0xe
            // mask and 0 from 0x70.
            val rowChanged = 54
            ComposerKt.sourceInformationMarkerStart(composer, 844473419, "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo")
            val verticalAlignment = Alignment.Companion_2.top
            val rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, (rowChanged shr 3 and 0xe) or (rowChanged shr 3 and 0x70))
            ComposerKt.sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh")
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowFactory = ComposeUiNode.Companion_2.constructor
            ComposerKt.sourceInformationMarkerStart(composer, -553112988, "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            Updater.set_impl_2(rowUpdater, rowPolicy, ComposeUiNode.Companion_2.setMeasurePolicy)
            Updater.set_impl_2(rowUpdater, rowLocals, ComposeUiNode.Companion_2.setResolvedCompositionLocals)
            val setRowKeyHash = ComposeUiNode.Companion_2.setCompositeKeyHash
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                rowUpdater.updateRememberedValue(rowKeyHash)
                rowUpdater.apply(rowKeyHash, setRowKeyHash)
            }
            Updater.set_impl_2(rowUpdater, rowMaterialized, ComposeUiNode.Companion_2.setModifier)
            ComposerKt.sourceInformationMarkerStart(composer, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
            val rowScope: RowScope = RowScopeInstance.INSTANCE
            ComposerKt.sourceInformationMarkerStart(composer, -624103485, "C2055@80758L11,2054@80673L142,2051@80467L144,2050@80413L613,2062@81092L39,2070@81583L11,2069@81498L144,2065@81251L185,2064@81197L652,2077@81915L39,2092@82833L11,2091@82748L140,2080@82074L612,2079@82020L1077:MainActivity.kt#p4zn8k")

            // First button: primary color, uses the nav controller
            val primaryColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimary_0d7_KjU(), 0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14)
            // All three buttons have weight 1, so they split the free width equally after the two
            // 4 dp spacers.
            val primaryModifier = RowScope.`weight$default`(rowScope, Modifier.Companion_2, 1.0f, false, 2, null)
            composer.startReplaceGroup(-1544153836)
            ComposerKt.sourceInformation(composer, "CC(remember):MainActivity.kt#9igjgp")
            // The click lambda is rebuilt only when the nav controller instance or the responsable
            // changes; otherwise the remembered one is reused, keeping the Button's input stable.
            val editarInvalid = composer.changedInstance(navController) or composer.changed(responsable)
            var editarAction = composer.rememberedValue()
            // The empty sentinel marks the first composition, when nothing has been remembered in
            // this slot yet.
            if (editarInvalid || editarAction === Composer.Companion_2.empty) {
                editarAction = ResponsablesScreenKt.createEditarAction(navController, responsable)
                composer.updateRememberedValue(editarAction)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ButtonKt.Button(editarAction as () -> Unit, primaryModifier, false, null, primaryColors, null, null, null, null, `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_27$app_debug`(), composer, 805306368, 492)

            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(4.0f)), composer, 6)

            // Second button: secondary color, selects the responsable and opens the edit dialog
            val secondaryColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSecondary_0d7_KjU(), 0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14)
            val secondaryModifier = RowScope.`weight$default`(rowScope, Modifier.Companion_2, 1.0f, false, 2, null)
            composer.startReplaceGroup(-1544128707)
            ComposerKt.sourceInformation(composer, "CC(remember):MainActivity.kt#9igjgp")
            // This action captures the two state holders, but only the responsable is checked, so
            // the remembered lambda keeps whatever holders it first captured.
            val seleccionInvalid = composer.changed(responsable)
            var seleccionAction = composer.rememberedValue()
            if (seleccionInvalid || seleccionAction === Composer.Companion_2.empty) {
                seleccionAction = ResponsablesScreenKt.createEliminarAction(responsable, responsableSeleccionado, mostrarDialogoEditar)
                composer.updateRememberedValue(seleccionAction)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ButtonKt.Button(seleccionAction as () -> Unit, secondaryModifier, false, null, secondaryColors, null, null, null, null, `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_28$app_debug`(), composer, 805306368, 492)

            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(4.0f)), composer, 6)

            // Third button: error color, updates the lists and status message
            val errorColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getError_0d7_KjU(), 0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14)
            val errorModifier = RowScope.`weight$default`(rowScope, Modifier.Companion_2, 1.0f, false, 2, null)
            composer.startReplaceGroup(-1544101944)
            ComposerKt.sourceInformation(composer, "CC(remember):MainActivity.kt#9igjgp")
            // The delete confirmation is keyed on the responsable and context; the message,
            // loading and list states it writes to are not part of the key.
            val confirmacionInvalid = composer.changed(responsable) or composer.changedInstance(context)
            var confirmacionAction = composer.rememberedValue()
            if (confirmacionInvalid || confirmacionAction === Composer.Companion_2.empty) {
                confirmacionAction = ResponsablesScreenKt.createEliminarConfirmacionAction(responsable, context, mensaje, cargando, responsables, responsablesFiltrados)
                composer.updateRememberedValue(confirmacionAction)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ButtonKt.Button(confirmacionAction as () -> Unit, errorModifier, false, null, errorColors, null, null, null, null, `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_29$app_debug`(), composer, 805306368, 492)

            // Every marker and node opened above must be closed in reverse order: the row markers,
            // the row node, then the column markers and node.
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            // Tracing is ended only when it is in progress, matching the conditional start at the
            // top.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
