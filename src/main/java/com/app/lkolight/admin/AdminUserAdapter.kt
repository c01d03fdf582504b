/*
 * Shows User entries in a RecyclerView, binding each row's name and email into an ItemUserBinding,
 * with no click handling on rows. updateItems replaces the list as a whole and redraws every row.
 */
package com.app.lkolight.admin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.databinding.ItemUserBinding

class AdminUserAdapter(
    private var users: ArrayList<User> = ArrayList<User>()
) : RecyclerView.Adapter<AdminUserAdapter.AdminUserViewHolder>() {
    class AdminUserViewHolder(val binding: ItemUserBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminUserViewHolder {
        val binding = ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdminUserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AdminUserViewHolder, position: Int) {

        holder.binding.userName.text = users[position].name
        holder.binding.userEmail.text = users[position].email
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(users: ArrayList<User>) {
        // The list is kept by reference, so later changes by the caller appear whenever rows are
        // next bound.
        this.users = users
        notifyDataSetChanged()
    }
}
