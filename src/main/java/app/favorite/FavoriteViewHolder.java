/*
 * Holds the four views of one favorite card, looked up once by id when the holder is created.
 * FavoriteAdapter then binds text, image and the click target without looking them up again on
 * each bind.
 */
package app.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import learn.all.anime.drawing.R;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {

  ImageView imageView;
  TextView nameView;
  TextView authorView;
  CardView cardView;


  public FavoriteViewHolder(View itemView) {
    super(itemView);
    cardView = itemView.findViewById(R.id.favoriteCardView);
    imageView = itemView.findViewById(R.id.favoriteImageView);
    nameView = itemView.findViewById(R.id.favoriteName);
    authorView = itemView.findViewById(R.id.authorName);

  }
}
