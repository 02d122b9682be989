package com.mibenor.student.utility

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.mibenor.student.ui.theme.primaryColor

/** Length of the code the backend sends by SMS. */
private const val OTP_LENGTH = 4

enum class OnboardingStatus { NONE, SUCCEED, UNREGISTERED_NUMBER, OTP_SENT, OTP_ALREADY_SENT, OTP_VERIFIED, FAILURE }

fun interface OnItemSelectedListener {
    fun onItemSelected(selectedItem: String)
}

@Composable
fun InputFieldLabel(text: String) {
    Text(text = text, style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp))
}

@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    password: VisualTransformation = VisualTransformation.None,
    prefix: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { InputFieldLabel(text = hint) },
        readOnly = readOnly,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        visualTransformation = password,
        prefix = prefix,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = primaryColor,
        )
    )
}

@Composable
fun ButtonPrimary(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonDefaults.MinHeight),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = primaryColor, disabledContainerColor = Color.LightGray),
    ) {
        Text(text)
    }
}

/** A primary button that shows a spinner instead of its text, and takes no clicks, while loading. */
@Composable
fun PrimaryActionButton(buttonText: String, modifier: Modifier = Modifier, isLoading: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = !isLoading,
        colors = ButtonDefaults.buttonColors(containerColor = primaryColor, disabledContainerColor = Color.LightGray),
    ) {
        if (isLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
        else Text(buttonText)
    }
}

/** A read-only field that opens a menu of items; the picked item is shown and handed to the listener. */
@Composable
fun DropDownMenuLayout(label: String, items: List<String>, listener: OnItemSelectedListener) {
    var expanded by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf("") }
    Box {
        InputTextField(
            value = selected,
            onValueChange = { },
            hint = label,
            readOnly = true,
            trailingIcon = {
                IconButton(onClick = { expanded = true }) { Icon(Icons.Default.ArrowDropDown, contentDescription = label) }
            }
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    selected = item
                    expanded = false
                    listener.onItemSelected(item)
                })
            }
        }
    }
}

/** Digits only, at most OTP_LENGTH of them; complete is true once all are typed. */
@Composable
fun OTPTextField(inputText: String, onTextChanged: (String, Boolean) -> Unit) {
    BasicTextField(
        value = inputText,
        onValueChange = { text ->
            if (text.length <= OTP_LENGTH && text.all { it.isDigit() }) onTextChanged(text, text.length == OTP_LENGTH)
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                repeat(OTP_LENGTH) { index ->
                    Text(
                        text = inputText.getOrNull(index)?.toString() ?: "",
                        modifier = Modifier
                            .size(45.dp)
                            .border(1.dp, if (index < inputText.length) primaryColor else Color.LightGray, RoundedCornerShape(8.dp))
                            .padding(top = 10.dp),
                        style = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center)
                    )
                }
            }
        }
    )
}

/** Title row with a back arrow; given onNotificationClick, it also shows the bell with the unread count. */
@Composable
fun ScreenHeaderLayout(title: String, onNotificationClick: (() -> Unit)? = null, onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick, content = CommonComposablesSingletons.backIcon)
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.W600)
        )
        if (onNotificationClick != null) {
            IconButton(onClick = onNotificationClick) {
                Box {
                    Icon(Icons.Default.Notifications, contentDescription = "Notifications", tint = primaryColor)
                    if (Utils.unreadNotificationCount.value.isNotEmpty()) {
                        Text(
                            text = Utils.unreadNotificationCount.value,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(Color.Red, CircleShape)
                                .padding(horizontal = 4.dp),
                            style = MaterialTheme.typography.labelSmall.copy(color = Color.White, fontSize = 9.sp)
                        )
                    }
                }
            }
        } else {
            IconButton(onClick = { }, enabled = false, content = CommonComposablesSingletons.emptyIcon)
        }
    }
}

/** Shows an AlertDialog while show is true: the message, then content, and the two buttons. */
@Composable
fun ShowAlertDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    title: String = "",
    message: String = "",
    content: @Composable () -> Unit = { },
    confirmButton: @Composable () -> Unit = { },
    dismissButton: @Composable () -> Unit = { },
) {
    if (show) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = confirmButton,
            dismissButton = dismissButton,
            title = if (title.isNotEmpty()) ({ Text(title) }) else null,
            text = {
                Column {
                    if (message.isNotEmpty()) Text(message)
                    content()
                }
            }
        )
    }
}

/** The latest lifecycle event of the current LifecycleOwner, as state. */
@Composable
fun rememberLifecycleEvent(): Lifecycle.Event {
    val lifecycleOwner = LocalLifecycleOwner.current
    var event by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, newEvent -> event = newEvent }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return event
}
