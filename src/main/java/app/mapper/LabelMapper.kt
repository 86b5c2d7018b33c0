/*
 * Maps labels both ways between LabelData and Label, copying id, name, color and contact ids. The
 * two constructors take color and contact ids in swapped positions.
 */
package app.mapper

import app.model.Label
import app.model2.LabelData
import org.koin.core.component.KoinComponent

class LabelMapper : KoinComponent {
    fun toLabel(labelData: LabelData) : Label {
        return Label(labelData.id, labelData.displayName, labelData.color, labelData.contactsIds)
    }
    fun toLabelData(label: Label) : LabelData {
        return LabelData(
            label.id,
            label.name,
            label.contactsIds,
            label.color)
    }
}
